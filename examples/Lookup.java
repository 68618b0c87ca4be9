/*
 * Resolves each argument to a public static field of a nested class of R by reflection and prints
 * its value, so it works for any resource type that R declares. An argument without a slash is
 * sent down the same error path as an unknown type or field.
 */
import com.google.android.gms.R;

/**
 * Prints the ids that R holds for each {@code type/name} argument, such as {@code layout/main}:
 * a resource id in hex, a styleable index as a plain number, and a styleable set as the attr ids it holds.
 */
public class Lookup {
    public static void main(String[] args) {
        for (String arg : args) {
            int slash = arg.indexOf('/');
            try {
                if (slash < 0) {
                    throw new NoSuchFieldException(arg);
                }
                // The nested class is found by its binary name, so "layout/main" loads R$layout
                // and reads its field main.
                Class<?> type = Class.forName(R.class.getName() + "$" + arg.substring(0, slash));
                // The field is static, so it is read with a null receiver.
                Object value = type.getField(arg.substring(slash + 1)).get(null);
                System.out.println(arg + " = " + format(type, value));
            } catch (ReflectiveOperationException e) {
                System.err.println(arg + ": no such resource in R");
            }
        }
    }

    private static String format(Class<?> type, Object value) {
        if (value instanceof int[]) {
            StringBuilder ids = new StringBuilder("{");
            for (int id : (int[]) value) {
                // A separator is added only once the builder holds more than the opening brace.
                ids.append(ids.length() > 1 ? ", " : "").append(hex(id));
            }
            return ids.append("}").toString();
        }
        // The int[] case above goes first, so styleable sets still print as hex ids and only plain
        // styleable ints print as numbers.
        return type == R.styleable.class ? value.toString() : hex((Integer) value);
    }

    private static String hex(int id) {
        return String.format("0x%08x", id);
    }
}
