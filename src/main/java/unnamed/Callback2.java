package unnamed;

/*
* 成功与失败的回调接口
* */
public interface Callback2<T> {
    // 成功时调用，传入泛型 T 的结果
    void onSuccess(T result);

    // 失败时调用，传入错误信息字符串
    void onFailure(String errorMessage);
}
