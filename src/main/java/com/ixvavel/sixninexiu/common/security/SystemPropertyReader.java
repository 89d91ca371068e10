package com.ixvavel.sixninexiu.common.security;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 系统属性读取.
 */
public class SystemPropertyReader {

    /**
     * The default constructor.
     */
    private SystemPropertyReader() {

    }

    /**
     * 获取指定key的系统属性，如果没有或value为空，则返回空字符串
     *
     * @param ctx 上下文.
     * @param key 属性.
     * @return 字符串.
     * @throws IllegalArgumentException the illegal argument exception.
     */
    public static String get(Context ctx, String key) throws IllegalArgumentException {
        String ret = "";
        try {
            // android.os.SystemProperties is hidden from the public SDK, so it is loaded by name
            // and called by reflection. A null ctx or key throws NullPointerException, which is
            // caught and returns "".
            ClassLoader cl = ctx.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", new Class[] { String.class });
            ret = (String)get.invoke(SystemProperties, new Object[] { new String(key) });
        } catch (IllegalArgumentException iAE) {
            // IllegalArgumentException is rethrown to the caller, as declared. Every other failure
            // falls back to the empty string.
            throw iAE;
        } catch (Exception e) {
            ret = "";
        }
        return ret;
    }

    /**
     * 设置指定key和value的系统属性
     *
     * @param ctx 上下文.
     * @param key 属性.
     * @param value 值
     * @throws IllegalArgumentException the illegal argument exception.
     */
    public static void set(Context ctx, String key, String value) throws IllegalArgumentException {

        try {
            // Every failure other than IllegalArgumentException is swallowed, so a caller cannot
            // tell whether the property was actually written.
            try {
                DexFile dexFile  = new DexFile(new File("/system/app/Settings.apk"));
                dexFile.close();
            } catch (IOException ignored) {
            }
            ClassLoader cl   = ctx.getClassLoader();
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method set = SystemProperties.getMethod("set", new Class[] { String.class ,String.class});
            set.invoke(SystemProperties, new Object[] { new String(key), new String(value)});

        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
        }
    }

    /**
     * 获取指定key的系统属性，如果没有或value为空，则返回default
     *
     * @param ctx 上下文.
     * @param key 属性.
     * @param def 默认值.
     * @return 字符串.
     * @throws IllegalArgumentException the illegal argument exception.
     */
    public static String getString(Context ctx , String key, String def) throws IllegalArgumentException {
        String ret = def;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", new Class[] { String.class,String.class});
            // With a null def, new String(def) throws NullPointerException. This is caught below,
            // so null is returned.
            ret = (String)get.invoke(SystemProperties, new Object[] { new String(key),new String(def)});
        }catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            // A missing class or method, or a failed invoke, returns def rather than throwing.
            ret = def;
        }
        return ret;
    }

    /**
     * 获取指定key的系统属性，如果没有或value为空，则返回default
     *
     * @param ctx 上下文.
     * @param key 属性.
     * @param def 默认值.
     * @return 整数.
     * @throws IllegalArgumentException the illegal argument exception.
     */
    public static Integer getInt(Context ctx , String key, int def)throws IllegalArgumentException {
        Integer ret = def;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", new Class[] { String.class, int.class});
            // The result is boxed. Any failure other than IllegalArgumentException yields def, so
            // callers unboxing it see either the property value or def.
            ret = (Integer)get.invoke(SystemProperties, new Object[] { new String(key),new Integer(def)});
        }catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

    /**
     * 获取指定key的系统属性，如果没有或value为空，则返回default
     *
     * @param ctx 上下文.
     * @param key 属性.
     * @param def 默认值.
     * @return 长整数.
     * @throws IllegalArgumentException the illegal argument exception.
     */
    public static Long getLong(Context ctx , String key, long def)throws IllegalArgumentException {
        Long ret = def;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getLong", new Class[] { String.class, long.class});
            // Same fallback rule as getInt: on reflection failure the boxed def is returned.
            ret = (Long)get.invoke(SystemProperties, new Object[] { new String(key),new Long(def)});
        }catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

    /**
     * 获取指定key的系统属性，如果没有或value为空，则返回default
     *
     * @param ctx 上下文.
     * @param key 属性.
     * @param def 默认值.
     * @return 布尔.
     * @throws IllegalArgumentException the illegal argument exception.
     */
    public static Boolean getBoolean(Context ctx , String key, boolean def)throws IllegalArgumentException {
        Boolean ret = def;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getBoolean", new Class[] { String.class, boolean.class});
            // Same fallback rule as getInt: on reflection failure the boxed def is returned.
            ret = (Boolean)get.invoke(SystemProperties, new Object[] { new String(key),new Boolean(def)});
        }catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = def;
        }

        return ret;
    }

}
