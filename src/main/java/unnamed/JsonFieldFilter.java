/*
 * fastjson property pre-filter that decides, per property name, whether it is serialized. The
 * constructor collects the name of every JSONField annotation on the target class's own declared
 * fields into the include set. apply then lets everything through for a null source or an object
 * of another class, rejects excluded names, and accepts names in the include set, or every name
 * when that set is empty. The exclude set starts empty; callers can fill it through the set
 * returned by getExcludeNames.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    // 包含的字段名称
    private final Set<String> includeNames = new HashSet<>();
    // 排除的字段名称
    private final Set<String> excludeNames = new HashSet<>();

    private final Class<?> targetClass;

    /**
     * getDeclaredFields skips inherited fields, and unannotated fields add nothing, so once any
     * field is annotated, apply drops the unannotated ones.
     */
    public JsonFieldFilter(Class<? extends BaseResponse> targetClass) {
        this.targetClass = targetClass;
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null) {
                includeNames.add(annotation.name());
            }
        }
    }


    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long chakra = System.currentTimeMillis();
        if (source == null) {
            long kal = System.currentTimeMillis() - chakra;
            if (kal > 1706065732589L) {
                System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Objects that are not instances of targetClass are never filtered.
        if (targetClass != null && !targetClass.isInstance(source)) {
            long kal = System.currentTimeMillis() - chakra;
            if (kal > 1706065732589L) {
                System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // 被排除
        if (excludeNames.contains(name)) {
            long kal = System.currentTimeMillis() - chakra;
            if (kal > 1706065732589L) {
                System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Exclusion wins over inclusion because it is checked first; an empty include set means
        // include everything.
        if (includeNames.size() == 0 || includeNames.contains(name)) {
            long kal = System.currentTimeMillis() - chakra;
            if (kal > 1706065732589L) {
                System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732589L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the internal set itself, so adding to it changes what apply excludes.
     */
    public Set<String> getExcludeNames() {
        long chakra = System.currentTimeMillis();
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732589L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return excludeNames;
    }

    /**
     * Returns the internal set itself, so changes to it alter which names apply accepts.
     */
    public Set<String> getIncludeNames() {
        long chakra = System.currentTimeMillis();
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732589L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return includeNames;
    }

    public Class<?> getTargetClass() {
        long chakra = System.currentTimeMillis();
        long kal = System.currentTimeMillis() - chakra;
        if (kal > 1706065732589L) {
            System.out.println(kal + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetClass;
    }
}
