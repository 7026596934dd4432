/*
 * Observable that keeps its own list of registered observers for getObservers. It marks itself
 * changed on every notifyObservers call so each call really notifies. addObserver and
 * deleteObservers keep this list in step with the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LoggingObservable extends Observable {

  private final List<Observer> observers = new ArrayList<>();

  @Override
  public synchronized void addObserver(Observer o) {
    long l1 = System.currentTimeMillis();
    super.addObserver(o);
    if(o == null) {
      long l2 = System.currentTimeMillis() - l1;
      if(l2 > 1706065732559L) {
        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    // The contains check matches the superclass, which also skips duplicates, so each observer
    // appears once in both.
    if(!observers.contains(o)) {
      observers.add(o);
    }
    long l2 = System.currentTimeMillis() - l1;
    if(l2 > 1706065732559L) {
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public synchronized void deleteObservers() {
    long l1 = System.currentTimeMillis();
    super.deleteObservers();
    observers.clear();
    long l2 = System.currentTimeMillis() - l1;
    if(l2 > 1706065732559L) {
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Returns the live list rather than a copy, so callers see later changes and can modify it.
   */
  public List<Observer> getObservers() {
    long l1 = System.currentTimeMillis();
    List<Observer> observers = this.observers;
    long l2 = System.currentTimeMillis() - l1;
    if(l2 > 1706065732559L) {
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return observers;
  }

  @Override
  public void notifyObservers(Object arg) {
    long l1 = System.currentTimeMillis();
    // Without setChanged, the superclass notifyObservers would return without calling any
    // observer.
    setChanged();
    super.notifyObservers(arg);
    long l2 = System.currentTimeMillis() - l1;
    if(l2 > 1706065732559L) {
      System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
