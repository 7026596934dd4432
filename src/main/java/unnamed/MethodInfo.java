/*
 * Plain holder for one method's signature, name, return type, modifier bits and owner class.
 */
package unnamed;

/**
 * 包含方法相关信息的类
 */
public class MethodInfo {
    
    public String signature;
    public String methodName;
    public Class<?> returnType;
    public int modifiers;

    /** 拥有此方法的类 */
    public Class<?> ownerClass;

}
