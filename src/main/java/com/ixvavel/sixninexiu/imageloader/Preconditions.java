/*
 * Static argument, state, null and index checks, each throwing the matching standard exception
 * with an optional message. Template messages are built by format, which fills %s placeholders by
 * position. The private bad* helpers build index messages and run only after a check has already
 * failed.
 */
package com.ixvavel.sixninexiu.imageloader;

import androidx.annotation.Nullable;

public final class Preconditions {

    /**
     * Throws even when constructed through reflection, so the class stays static-only.
     */
    private Preconditions() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * The overloads without a message throw exceptions whose message is null.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Called only after checkElementIndex fails, so the last branch means index >= size: index 5
     * with size 5 reports that it must be less than size (5). A negative size throws an
     * IllegalArgumentException instead.
     */
    private static String badElementIndex(int index, int size, String desc) {
        if (index < 0) {
            return format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index >= size
            return format("%s (%s) must be less than size (%s)", desc, index, size);
        }
    }

    /**
     * Same shape for positions, where index == size is allowed, so the last branch means index >
     * size.
     */
    private static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return format("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else { // index > size
            return format("%s (%s) must not be greater than size " + "(%s)", desc, index, size);
        }
    }

    /**
     * The message goes through String.valueOf, so a null message becomes the text "null".
     */
    public static void checkArgument(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * The template is formatted only after the check fails, so a passing check costs only the
     * varargs array.
     */
    public static void checkArgument(
            boolean expression,
            @Nullable String errorMessageTemplate,
            @Nullable Object... errorMessageArgs) {
        if (!expression) {
            // 通过字符串模板参数构造成参数异常实例
            throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkState(
            boolean expression,
            @Nullable String errorMessageTemplate,
            @Nullable Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Returns its argument, so the check can wrap an assignment.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static int checkPositionIndex(int index, int size) {
        return checkPositionIndex(index, size, "index");
    }

    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Positions run from 0 to size inclusive, like an insertion point: with size 3, index 3 passes
     * and index 4 throws.
     */
    public static int checkPositionIndex(int index, int size, @Nullable String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, desc));
        }
        return index;
    }

    public static <T> T checkNotNull(
            T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }

    /**
     * Start is checked first, then end, and only then the order. With size 5, start 2 and end 1
     * reach the final message, while start 6 reports the start index.
     */
    private static String badPositionIndexes(int start, int end, int size) {
        if (start < 0 || start > size) {
            return badPositionIndex(start, size, "start index");
        }
        if (end < 0 || end > size) {
            return badPositionIndex(end, size, "end index");
        }
        // end < start
        return format("end index (%s) must not be less than start index (%s)", end, start);
    }

    public static int checkElementIndex(int index, int size) {
        return checkElementIndex(index, size, "index");
    }

    /**
     * Element indices run from 0 to size - 1: with size 3, index 2 passes and index 3 throws, and
     * size 0 rejects every index.
     */
    public static int checkElementIndex(int index, int size, @Nullable String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(badElementIndex(index, size, desc));
        }
        return index;
    }

    /**
     * 检测插入的开始和结束下标是否合法
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        // Together the conditions require 0 <= start <= end <= size, so an empty range with start
        // == end passes.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(badPositionIndexes(start, end, size));
        }
    }

    /**
     * Substitutes each <code>%s</code> in <code>template</code> with an argument. These are matched
     * by position - the first <code>%s</code> gets <code>args[0]</code>, etc. If there are more
     * arguments than placeholders, the unmatched arguments will be appended to the end of the
     * formatted message in square braces.
     *  将模板中的%s依次替换为参数，这些根据位置匹配，第一个%s被替换为args数组中的第一个参数
     * @param template a string containing 0 or more <code>%s</code> placeholders.
     * @param args the arguments to be substituted into the message template. Arguments are converted
     *     to strings using {@link String#valueOf(Object)}. Arguments can be null.
     */
    static String format(String template, @Nullable Object... args) {
        // A null template becomes the text "null" rather than throwing.
        template = String.valueOf(template);

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        // Each pass copies the text up to the next %s and appends the next argument. The loop
        // stops when the arguments run out or no %s remains, so format("a %s b %s", 1) gives "a 1
        // b %s".
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        // Copies the rest of the template after the last placeholder that was filled.
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            // Extra arguments go in brackets, so format("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
