/*
 * Checks each core.ipc interface in a real Binder round trip. It uses ASM to generate a concrete
 * subclass of the interface's Stub in which every abstract method passes its name and arguments to
 * recorder. It then calls every declared method on the Proxy that asInterface returns for a binder
 * that forwards each transaction to that Stub. recorder logs a text form of each call and returns
 * answer for the method. It also stamps any ECMessage argument, so sweep can check that the change
 * reaches the caller's object. Generated classes are kept per Stub in IMPLEMENTATIONS and reused
 * by later tests.
 */
package com.yuntongxun.ecsdk.core.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.ECMeetingManager.ECCreateMeetingParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.Parameters;
import com.yuntongxun.ecsdk.core.setup.MeetingParams;
import com.yuntongxun.ecsdk.core.voip.AndroidVideoCaptureDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.robolectric.RobolectricTestRunner;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method of each core.ipc interface, called on the Proxy that Stub.asInterface gives for a
 * binder of "another process", crosses Binder.transact into a Stub implemented here: the Stub must
 * be called by the same method with the same arguments (Parcelables and callbacks included), and
 * its answer must come back. A wrong transaction code, argument order or parcel read/write makes
 * the recorded call or the answer differ.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcRoundTripTest {

    /** What the Stubs made here do with each call. */
    interface Calls {
        /**
         * self is the generated Stub instance and method is only the name, so overloads reach this
         * with the same name.
         */
        Object call(Object self, String method, Object[] args);
    }

    /**
     * Each generated class name can be defined only once in a class loader, so a Stub's
     * implementation is generated once and reused.
     */
    private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new HashMap<>();

    private final List<String> received = new ArrayList<>();

    private final Calls recorder = (self, method, args) -> {
        // asBinder is answered with the Stub itself and is not recorded as a call.
        if (method.equals("asBinder")) {
            return self;
        }
        received.add(method + describe(args));
        for (Object arg : args) {
            // The stamp is put on the Stub side's copy of the message; sweep expects it to reach
            // the caller's object after the transaction.
            if (arg instanceof ECMessage) {
                ((ECMessage) arg).setUserData("seen by " + method);
            }
        }
        // The return value is chosen from the first public method of the Stub class with that
        // name.
        return answer(find(self.getClass(), method));
    };

    @Test
    public void chatServiceAndItsCallback() throws Exception {
        sweep(IChatService.class);
        sweep(ChatServiceCallback.class);
    }

    @Test
    public void customerService() throws Exception {
        sweep(CustomerService.class);
    }

    @Test
    public void shareMeetingProxy() throws Exception {
        sweep(ShareMeetingProxy.class);
    }

    @Test
    public void meetingService() throws Exception {
        sweep(IMeetingService.class);
    }

    @Test
    public void callServiceCallback() throws Exception {
        sweep(ICallServiceCallback.class);
    }

    private void sweep(Class<?> type) throws Exception {
        Binder stub = implement(stubOf(type));
        // remote's binder has no attached interface, so asInterface cannot find a local one and
        // must wrap it in a Proxy.
        Object proxy = stubOf(type).getMethod("asInterface", IBinder.class).invoke(null, remote(stub));
        assertFalse(type.getSimpleName() + " gave the Stub itself, not a Proxy", proxy instanceof Binder);
        // Only methods the interface itself declares are swept, each with fresh sample arguments.
        for (Method method : type.getDeclaredMethods()) {
            Object[] args = samples(method);
            // The expected text is built before the call, while any ECMessage still holds "from
            // the caller" as its user data.
            String expected = method.getName() + describe(args);
            received.clear();

            Object result = method.invoke(proxy, args);

            // Exactly one call must reach the Stub, with the same name and the same described
            // arguments.
            assertEquals(Collections.singletonList(expected), received);
            // The Proxy must return the value the Stub produced, computed again here from the
            // interface method.
            assertEquals(method.getName(), answer(method), result);
            // Each ECMessage argument must come back carrying the Stub's stamp.
            for (Object arg : args) {
                if (arg instanceof ECMessage) {
                    assertEquals("the message the service changed comes back", "seen by " + method.getName(),
                            ((ECMessage) arg).getUserData());
                }
            }
        }
    }

    /** A binder of another process: it hands each transaction on, and never the local Stub. */
    private static IBinder remote(Binder stub) {
        // A new Binder whose onTransact only passes the code and both parcels on to the Stub.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    private Object[] samples(Method method) throws Exception {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            // Strings and string arrays carry the method name and position, e.g. "send#1"; this
            // keeps swapped arguments visible in the description.
            String name = method.getName() + "#" + i;
            if (t == String.class) {
                args[i] = name;
            } else if (t == int.class) {
                // Numbers are offset by position, e.g. an int at index 2 is 12 and a double at
                // index 1 is 1.5.
                args[i] = 10 + i;
            } else if (t == long.class) {
                args[i] = 1000L + i;
            } else if (t == double.class) {
                args[i] = 0.5 + i;
            } else if (t == boolean.class) {
                // Booleans alternate, true at even positions, so two swapped booleans change the
                // description.
                args[i] = i % 2 == 0;
            } else if (t == String[].class) {
                args[i] = new String[] {name + "a", name + "b"};
            } else if (t == List.class) {
                // describe prints only the element class names, so this checks the list's length
                // and element types.
                args[i] = Arrays.asList(new AndroidVideoCaptureDevice(), new AndroidVideoCaptureDevice());
            } else if (t == ECMessage.class) {
                ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
                message.setTo(name);
                message.setUserData("from the caller");
                args[i] = message;
            } else if (t == Parameters.class) {
                args[i] = new Parameters();
            } else if (t == MeetingParams.class) {
                args[i] = new ECCreateMeetingParams.Builder().setMeetingName(name).setMeetingPwd("pw")
                        .setIsAutoJoin(false).setVoiceMod(ECCreateMeetingParams.ToneMode.NO_TONES)
                        .setSquare(9).setIsAutoDelete(true).create();
            } else if (IInterface.class.isAssignableFrom(t)) {
                // Callback arguments get their own generated Stub with the same recorder, so they
                // cross the parcel as binders.
                args[i] = implement(stubOf(t));
            } else {
                // A parameter type with no sample here fails the test rather than being skipped.
                throw new AssertionError("no sample for " + t);
            }
        }
        return args;
    }

    private static String describe(Object[] args) {
        StringBuilder out = new StringBuilder();
        for (Object arg : args) {
            // Each argument is preceded by " | ", e.g. two strings give " | a | b".
            out.append(" | ");
            if (arg instanceof String[]) {
                out.append(Arrays.toString((String[]) arg));
            } else if (arg instanceof List) {
                for (Object item : (List<?>) arg) {
                    out.append(item.getClass().getSimpleName()).append(' ');
                }
            } else if (arg instanceof ECMessage) {
                out.append("message to ").append(((ECMessage) arg).getTo()).append(", ").append(((ECMessage) arg).getUserData());
            } else if (arg instanceof MeetingParams) {
                MeetingParams p = (MeetingParams) arg;
                // The meeting parameters are compared field by field through their getters.
                out.append(Arrays.asList(p.getTheme(), p.getMeetingPassword(), p.isAutoJoin(), p.getModeType(),
                        p.getMaxMembers(), p.isAutoDelete(), p.isAutoClose()));
            } else if (arg instanceof Parameters) {
                out.append("parameters");
            } else if (arg instanceof IInterface) {
                // Binders are described by identity, so the Stub must be handed the very binder
                // the caller passed.
                out.append("binder ").append(System.identityHashCode(((IInterface) arg).asBinder()));
            } else {
                // Any other value gives its simple class name and value, e.g. "Integer 10".
                out.append(arg == null ? "null" : arg.getClass().getSimpleName() + " " + arg);
            }
        }
        return out.toString();
    }

    /** What the Stub answers to a call: one value of the method's return type, told by its name. */
    private static Object answer(Method method) {
        Class<?> t = method.getReturnType();
        if (t == String.class) {
            return "answer to " + method.getName();
        } else if (t == int.class) {
            // Derived from the name, e.g. a method named "send" gives 4 * 3 + 1 = 13.
            return method.getName().length() * 3 + 1;
        } else if (t == boolean.class) {
            return true;
        }
        // Void and all other return types get null, which sweep then expects back.
        return null;
    }

    private static Method find(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new AssertionError(name);
    }

    private static Class<?> stubOf(Class<?> type) throws ClassNotFoundException {
        // The Stub is the nested class named Stub, loaded and initialised from the interface's
        // loader.
        return Class.forName(type.getName() + "$Stub", true, type.getClassLoader());
    }

    /** The Stub with each of its abstract methods handing the call to the recorder. */
    private Binder implement(Class<?> stub) throws Exception {
        Class<?> type = IMPLEMENTATIONS.get(stub);
        if (type == null) {
            // defineClass puts the bytes in this test class's loader and package; the generated
            // name extends the Stub's, which is in this same package.
            type = MethodHandles.lookup().defineClass(generate(stub));
            IMPLEMENTATIONS.put(stub, type);
        }
        // Each call builds a new instance, all sharing the one recorder.
        return (Binder) type.getConstructor(Calls.class).newInstance(recorder);
    }

    private static byte[] generate(Class<?> stub) {
        // The class is named after the Stub with "Impl" appended and extends it.
        Type self = Type.getObjectType(Type.getInternalName(stub) + "Impl");
        Type calls = Type.getType(Calls.class);
        // COMPUTE_MAXS sizes the stack and locals; the generated methods have no branches, so they
        // need no stack map frames.
        ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        cw.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, self.getInternalName(), null, Type.getInternalName(stub), null);
        cw.visitField(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, "calls", calls.getDescriptor(), null, null).visitEnd();

        GeneratorAdapter init = new GeneratorAdapter(Opcodes.ACC_PUBLIC,
                new org.objectweb.asm.commons.Method("<init>", Type.VOID_TYPE, new Type[] {calls}), null, null, cw);
        init.loadThis();
        // Calls the Stub's no-argument constructor before storing the recorder.
        init.invokeConstructor(Type.getType(stub), org.objectweb.asm.commons.Method.getMethod("void <init> ()"));
        init.loadThis();
        init.loadArg(0);
        init.putField(self, "calls", calls);
        init.returnValue();
        init.endMethod();

        Set<String> done = new HashSet<>();
        for (Method method : stub.getMethods()) {
            // Only abstract methods are generated; done skips a name and descriptor that
            // getMethods reports more than once.
            if (!Modifier.isAbstract(method.getModifiers()) || !done.add(method.getName() + Type.getMethodDescriptor(method))) {
                continue;
            }
            GeneratorAdapter g = new GeneratorAdapter(Opcodes.ACC_PUBLIC,
                    org.objectweb.asm.commons.Method.getMethod(method), null, null, cw);
            g.loadThis();
            g.getField(self, "calls", calls);
            g.loadThis();
            g.push(method.getName());
            // loadArgArray boxes primitive arguments into the Object array the recorder receives.
            g.loadArgArray();
            g.invokeInterface(calls, org.objectweb.asm.commons.Method.getMethod(
                    "Object call (Object, String, Object[])"));
            Type returns = Type.getReturnType(method);
            // A void method drops the returned Object; any other return type is unboxed or cast
            // from it.
            if (returns == Type.VOID_TYPE) {
                g.pop();
            } else {
                g.unbox(returns);
            }
            g.returnValue();
            g.endMethod();
        }
        cw.visitEnd();
        return cw.toByteArray();
    }
}
