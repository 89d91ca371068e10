package com.ixvavel.sixninexiu.bean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BeanUtils {

    /**
     * Copies every non-static field value of source into target, walking up the class chain of
     * source. Both must be of the same class (or target a subclass of it).
     */
    public static void beanCopy(Object source, Object target) throws IllegalAccessException {
        if (source == null || target == null) {
            return;
        }
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, field.get(source));
            }
        }
    }
}
