/*
 * Stand-in for android.arch.lifecycle (Android Architecture Components), which no registry serves:
 * only the members that the support library 28 bytecode calls. Not the original code.
 */
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
