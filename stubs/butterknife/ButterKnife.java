// Stand-in for the ButterKnife 8.8 runtime (butterknife.ButterKnife): binds a target through the
// generated <Class>_ViewBinding of its class or nearest superclass that has one, and binds the
// @BindView fields and @OnClick methods of classes below it by reflection, with the annotation
// values read from their class files (ClassFileAnnotations).
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        // From the runtime class up to the first class with a generated binding (which binds its
        // own superclasses); framework classes end the walk.
        List<Class<?>> reflected = new ArrayList<>();
        Constructor<?> generated = null;
        for (Class<?> cls = target.getClass(); cls != null && !isFramework(cls); cls = cls.getSuperclass()) {
            generated = findBindingConstructor(cls);
            if (generated != null) {
                break;
            }
            reflected.add(cls);
        }
        // Superclasses are bound first and unbound last, as the generated classes do.
        final List<Unbinder> unbinders = new ArrayList<>();
        if (generated != null) {
            unbinders.add(newBinding(generated, target, source));
        }
        for (int i = reflected.size() - 1; i >= 0; i--) {
            Unbinder unbinder = bindByReflection(target, reflected.get(i), source);
            if (unbinder != null) {
                unbinders.add(unbinder);
            }
        }
        if (unbinders.isEmpty()) {
            return Unbinder.EMPTY;
        }
        if (unbinders.size() == 1) {
            return unbinders.get(0);
        }
        return new Unbinder() {
            @Override
            public void unbind() {
                for (int i = unbinders.size() - 1; i >= 0; i--) {
                    unbinders.get(i).unbind();
                }
            }
        };
    }

    private static boolean isFramework(Class<?> cls) {
        String name = cls.getName();
        // ButterKnife 8.8 ends the walk only at android. and java. classes; this stub also stops
        // at androidx. and javax. classes.
        return name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("java.") || name.startsWith("javax.");
    }

    private static Constructor<?> findBindingConstructor(Class<?> cls) {
        try {
            Class<?> binding = Class.forName(cls.getName() + "_ViewBinding", false, cls.getClassLoader());
            return binding.getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to find binding constructor for " + cls.getName(), e);
        }
    }

    private static Unbinder newBinding(Constructor<?> constructor, Object target, View source) {
        try {
            return (Unbinder) constructor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause(), "Unable to create binding instance.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke " + constructor, e);
        }
    }

    /** Binds the fields and methods declared by cls itself; null when it declares none. */
    private static Unbinder bindByReflection(final Object target, Class<?> cls, View source) {
        final List<Field> fields = new ArrayList<>();
        final List<View> clicked = new ArrayList<>();
        ClassFileAnnotations annotations = ClassFileAnnotations.of(cls);
        for (Field field : cls.getDeclaredFields()) {
            Integer id = annotations.bindViews.get(field.getName());
            if (id == null) {
                continue;
            }
            String who = "field '" + field.getName() + "'";
            Object view = Utils.findRequiredViewAsType(source, id, who, field.getType());
            field.setAccessible(true);
            setField(field, target, view);
            fields.add(field);
        }
        for (final Method method : cls.getDeclaredMethods()) {
            int[] ids = annotations.onClicks.get(ClassFileAnnotations.key(method));
            if (ids == null) {
                continue;
            }
            method.setAccessible(true);
            final String who = "method '" + method.getName() + "'";
            Class<?>[] parameters = method.getParameterTypes();
            // The parameter may be any View subtype: the clicked view is cast to it.
            final Class<?> viewType = parameters.length == 1 ? parameters[0] : null;
            for (final int id : ids) {
                View view = Utils.findRequiredView(source, id, who);
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        invoke(method, target, viewType == null ? new Object[0]
                                : new Object[]{Utils.castView(v, id, who, viewType)});
                    }
                });
                clicked.add(view);
            }
        }
        if (fields.isEmpty() && clicked.isEmpty()) {
            return null;
        }
        return new Unbinder() {
            private boolean mCleared;

            @Override
            public void unbind() {
                if (mCleared) {
                    throw new IllegalStateException("Bindings already cleared.");
                }
                mCleared = true;
                for (Field field : fields) {
                    setField(field, target, null);
                }
                for (View view : clicked) {
                    view.setOnClickListener(null);
                }
            }
        };
    }

    private static void setField(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to assign " + field, e);
        }
    }

    private static void invoke(Method method, Object target, Object[] args) {
        try {
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause(), "Unable to invoke " + method);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to invoke " + method, e);
        }
    }

    private static RuntimeException rethrow(Throwable cause, String message) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(message, cause);
    }
}
