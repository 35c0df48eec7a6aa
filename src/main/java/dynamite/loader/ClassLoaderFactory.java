/*
 * Static factory for a DelegateLastClassLoader over an APK path, which searches that APK before
 * the given parent loader.
 */
package dynamite.loader;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {

    /**
     * 创建代理类加载器
     */
    public static DelegateLastClassLoader createDelegateLoader(String apkPath, ClassLoader parent) {
        return new DelegateLastClassLoader(apkPath, parent);
    }
}
