// Part of the ButterKnife 8.8 runtime stand-in (butterknife.ButterKnife): reads the @BindView and
// @OnClick values of one class from its class file, as butterknife-annotations keeps them with CLASS
// retention (RuntimeInvisibleAnnotations), out of reach of reflection.
package butterknife;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ClassFileAnnotations {
    private static final String BIND_VIEW = "Lbutterknife/BindView;";
    private static final String ON_CLICK = "Lbutterknife/OnClick;";
    /** OnClick's default value, View.NO_ID. */
    private static final int NO_ID = -1;

    /** Field name to its @BindView id. */
    final Map<String, Integer> bindViews = new HashMap<>();
    /** Method name and parameter descriptor, as key() gives, to its @OnClick ids. */
    final Map<String, int[]> onClicks = new HashMap<>();

    private Object[] mPool;

    private ClassFileAnnotations() {
    }

    /** The annotations declared in cls's own class file; none when its bytes cannot be found. */
    static ClassFileAnnotations of(Class<?> cls) {
        ClassFileAnnotations result = new ClassFileAnnotations();
        ClassLoader loader = cls.getClassLoader();
        InputStream stream = loader == null ? null
                : loader.getResourceAsStream(cls.getName().replace('.', '/') + ".class");
        if (stream == null) {
            return result;
        }
        try (DataInputStream in = new DataInputStream(stream)) {
            result.read(in);
        } catch (IOException | RuntimeException e) {
            throw new RuntimeException("Unable to read the annotations of " + cls.getName(), e);
        }
        return result;
    }

    /** The key of onClicks for a method, e.g. "onClick(Landroid/view/View;)". */
    static String key(Method method) {
        StringBuilder key = new StringBuilder(method.getName()).append('(');
        for (Class<?> type : method.getParameterTypes()) {
            key.append(descriptor(type));
        }
        return key.append(')').toString();
    }

    private static String descriptor(Class<?> type) {
        if (type.isArray()) {
            return type.getName().replace('.', '/');
        }
        if (!type.isPrimitive()) {
            return "L" + type.getName().replace('.', '/') + ";";
        }
        // Primitive names to their descriptor letters; "boolean" and "long" are the odd ones.
        return type == boolean.class ? "Z" : type == long.class ? "J"
                : type.getName().substring(0, 1).toUpperCase();
    }

    private void read(DataInputStream in) throws IOException {
        in.skipBytes(8); // magic, minor and major version
        mPool = new Object[in.readUnsignedShort()];
        for (int i = 1; i < mPool.length; i++) {
            int tag = in.readUnsignedByte();
            if (tag == 1) {
                mPool[i] = in.readUTF(); // Utf8, in the class file's modified UTF-8 like readUTF
            } else if (tag == 3) {
                mPool[i] = in.readInt(); // Integer
            } else if (tag == 5 || tag == 6) {
                in.skipBytes(8); // Long, Double: take two entries
                i++;
            } else if (tag == 15) {
                in.skipBytes(3); // MethodHandle
            } else if (tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20) {
                in.skipBytes(2); // Class, String, MethodType, Module, Package
            } else if (tag == 4 || (tag >= 9 && tag <= 12) || tag == 17 || tag == 18) {
                in.skipBytes(4); // Float, refs, NameAndType, Dynamic, InvokeDynamic
            } else {
                throw new IOException("Unknown constant pool tag " + tag);
            }
        }
        in.skipBytes(6); // access flags, this class, super class
        in.skipBytes(2 * in.readUnsignedShort()); // interfaces
        readMembers(in, false);
        readMembers(in, true);
    }

    private void readMembers(DataInputStream in, boolean methods) throws IOException {
        for (int count = in.readUnsignedShort(); count > 0; count--) {
            in.skipBytes(2); // access flags
            String name = (String) mPool[in.readUnsignedShort()];
            String descriptor = (String) mPool[in.readUnsignedShort()];
            for (int attributes = in.readUnsignedShort(); attributes > 0; attributes--) {
                String attribute = (String) mPool[in.readUnsignedShort()];
                int length = in.readInt();
                if (!attribute.equals("RuntimeInvisibleAnnotations")
                        && !attribute.equals("RuntimeVisibleAnnotations")) {
                    in.skipBytes(length);
                    continue;
                }
                for (int annotations = in.readUnsignedShort(); annotations > 0; annotations--) {
                    List<Integer> ids = readAnnotation(in);
                    if (ids == null) {
                        continue;
                    }
                    if (!methods && !ids.isEmpty()) {
                        bindViews.put(name, ids.get(0));
                    } else if (methods) {
                        int[] values = ids.isEmpty() ? new int[]{NO_ID} : new int[ids.size()];
                        for (int i = 0; i < ids.size(); i++) {
                            values[i] = ids.get(i);
                        }
                        onClicks.put(name + descriptor.substring(0, descriptor.indexOf(')') + 1), values);
                    }
                }
            }
        }
    }

    /** The ints of the `value` element of a BindView or OnClick annotation; null for others. */
    private List<Integer> readAnnotation(DataInputStream in) throws IOException {
        String type = (String) mPool[in.readUnsignedShort()];
        List<Integer> ids = type.equals(BIND_VIEW) || type.equals(ON_CLICK) ? new ArrayList<Integer>() : null;
        for (int pairs = in.readUnsignedShort(); pairs > 0; pairs--) {
            String element = (String) mPool[in.readUnsignedShort()];
            readValue(in, element.equals("value") ? ids : null);
        }
        return ids;
    }

    /** Reads one element_value, adding its int constants to ints when ints is not null. */
    private void readValue(DataInputStream in, List<Integer> ints) throws IOException {
        int tag = in.readUnsignedByte();
        if (tag == '[') {
            for (int values = in.readUnsignedShort(); values > 0; values--) {
                readValue(in, ints);
            }
        } else if (tag == '@') {
            readAnnotation(in);
        } else if (tag == 'e') {
            in.skipBytes(4); // enum type and constant name
        } else {
            int index = in.readUnsignedShort(); // a constant, String or Class
            if (tag == 'I' && ints != null) {
                ints.add((Integer) mPool[index]);
            }
        }
    }
}
