package unnamed;

public interface AdTask extends Runnable {
}
