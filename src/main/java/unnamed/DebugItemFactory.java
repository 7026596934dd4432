/*
 * Turns a setting into a debug list item. buildItem asks the subclass's createItem for the item
 * and then attaches the same setting to it, so subclasses need not do that themselves. createItem
 * must not return null.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugItemFactory<T extends IDebugModelItemSetting> {
  public DebugModelItem buildItem(T setting) {
    long b1 = System.currentTimeMillis();
    DebugModelItem<T> item = this.createItem(setting);
    item.setIDebugModelItemSetting(setting);
    // elapsed-time probe; the threshold is far beyond any real duration
    long b2 = System.currentTimeMillis() - b1;
    if (b2 > 1706065733287L) {
      System.out.println("" + b2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return item;
  }
  
  public abstract DebugModelItem<T> createItem(T paramT);
}
