package com.ixvavel.sixninexiu.common.security;

/**
 * 键值存储
 */
public interface KeyValueStore {

    /**
     * 返回键值存储元素的数量
     * @return 元素的个数
     */
    int size();

    /**
     * 判断键值存储里是否有元素
     * @return 有元素返回true，无元素返回false
     */
    boolean isEmpty();

    /**
     * 判断键值存储里是否有key对应的元素
     * @param key 键名
     * @return 有元素返回true，无元素返回false
     */
    boolean contains(String key);

    /**
     * 从键值存储中获取key对应的value
     * @param key 键名
     * @return 键名对应的值
     */
    String get(String key);

    /**
     * 把key-value对加入键值存储里
     * @param key 键名
     * @param value 键名对应的新的值
     * @return 返回值
     */
    String put(String key, String value);

    /**
     * 根据key从键值存储中删除key对应的键值对
     * @param key 键名
     * @return 返回被删除key的值
     */
    String remove(String key);

    /**
     * hash方法
     * @return 哈希值
     */
    int hashCode();

    /**
     * 清空键值存储
     */
    void clear();

}
