// Stand-in for the B4A runtime (stubs/): the reflection wrapper, here only holding a context.
package anywheresoftware.b4j.object;

public class JavaObject extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
    public JavaObject InitializeContext(anywheresoftware.b4a.BA ba) {
        setObject(ba.context);
        return this;
    }
}
