package unnamed;

public interface ResultCallback12 extends ErrorListener {
    /**
     * 数据加载成功
     *
     * @param data 具体数据
     */
    void onResult(ContentHolder data);
}
