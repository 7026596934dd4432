package unnamed;

public interface ResultCallback16 {
    public void onResult(ErrorResult result);
}
