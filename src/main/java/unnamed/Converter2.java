package unnamed;

public interface Converter2<T, R> {

    /**
     * 将数据类型转化为另一种数据类型
     *
     * @param r 原始数据
     * @return 转化后的数据
     */
    T convert(R r);
}
