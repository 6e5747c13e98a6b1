/*
 * Supplies the per-engine environment for engine types 1 and 2: which native libraries to load,
 * where resources, maps and config live, and the engine version read from a bundled asset. Two
 * instances are kept in statics, created lazily by v1 and v2 or both at once by init, and
 * getInstance picks one by type. Each v1 or v2 call also records that type as the one currently
 * used in game. The type indexes the suffix arrays as engineType - 1, so only 1 and 2 are valid.
 * Native loading first tries System.load from the app-private resource directory, and on failure
 * adds that directory to the class loader's native search path by reflection and loads through
 * ReLinker.
 */
package com.lanlalin.blockmango;

import android.content.Context;
import android.os.Build;

import com.getkeepsafe.relinker.ReLinker;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.PathHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class EngineEnv {
    /**
     * Created lazily with the application context; init replaces both unconditionally with the
     * context it is given.
     */
    static private EngineEnv envInstanceV1 = null;
    static private EngineEnv envInstanceV2 = null;
    /**
     * Set by every v1 or v2 call, including through getInstance, even when the instance already
     * exists; it stays 0 until one of them is called.
     */
    static private int curUseEngineTypeInGame;


    /**
     * Indexed by engineType - 1: type 1 has no suffix and type 2 has "v2", so getResAssertName
     * gives "resources" or "resourcesv2".
     */
    private String[] nameSuffix = new String[] {new String(""), new String("v2")};
    private String[] runtimeLibName = new String[] {new String("c++_shared"), new String("c++_shared")};

    private int engineType = 1;
    private Context mContext;

    public static EngineEnv v1() {
        if (null == envInstanceV1) {
            envInstanceV1 = new EngineEnv(1, BaseApplication.getContext());
        }
        curUseEngineTypeInGame = 1;
        return envInstanceV1;
    }

    public static EngineEnv v2() {
        if (null == envInstanceV2) {
            envInstanceV2 = new EngineEnv(2, BaseApplication.getContext());
        }
        curUseEngineTypeInGame = 2;
        return envInstanceV2;
    }

    /**
     * The version is read during construction, so mContext must be assigned before
     * initCurrentEngineVersion runs.
     */
    private EngineEnv(int type, Context context) {
        engineType = type;
        mContext = context;
        initCurrentEngineVersion();
    }

    /**
     * Both branches load the runtime library first. "editor" always loads the library named
     * "BlockManv2", whatever this instance's type. Any other map type loads "BlockMan" plus the
     * suffix, for example "BlockMan" for type 1 and "BlockManv2" for type 2.
     */
    public void loadSO(Context context, String mapType) {
        switch (mapType) {
            case "editor":
                ReLinker.loadLibrary(context, runtimeLibName[0]);
                ReLinker.loadLibrary(context, "BlockManv2");
                ReLinker.loadLibrary(context, "fmod");
                break;
            default:
                ReLinker.loadLibrary(context, runtimeLibName[0]);
                ReLinker.loadLibrary(context, runtimeLibName[1]);
                ReLinker.loadLibrary(context, "fmod");
                ReLinker.loadLibrary(context, "BlockMan" + getNameSuffix());
                break;
        }
    }

    /**
     * Any ABI containing "x86" (x86_64 too) uses the x86 folder; every other ABI uses armeabi-v7a.
     * A first failure is printed and the fallback tried; a fallback failure is rethrown.
     */
    public void loadSoInRes(Context context, String cpuABI, String soName) {
        try {
            if (cpuABI.toLowerCase().contains("x86")) {
                System.load(getResRootPath() + "/libs/x86/" + soName);
            } else {
                System.load(getResRootPath() + "/libs/armeabi-v7a/" + soName);
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            // Fall back to registering the library directory and loading through ReLinker
            try {
                if (cpuABI.toLowerCase().contains("x86")) {
                    addLibraryDirToPath(mContext, getResRootPath() + "/libs/x86/");
                    addLibraryDirToPath(mContext, getResRootPath() + "/libs/x86/");
                } else {
                    addLibraryDirToPath(mContext, getResRootPath() + "/libs/armeabi-v7a/");
                    addLibraryDirToPath(mContext, getResRootPath() + "/libs/armeabi-v7a/");
                }
                ReLinker.loadLibrary(context, soName);
            } catch (Exception e1) {
                e1.printStackTrace();
                throw new RuntimeException(e1);
            }
        }
    }

    // Adds a directory to the class loader's native library search path via reflection
    private void addLibraryDirToPath(Context context, String soLibDir) {
        try {
            ClassLoader cl = context.getClassLoader();

            Field pathListField = getDeclaredFieldRecursive(cl.getClass(), "pathList");
            pathListField.setAccessible(true);

            Object pathListObj = pathListField.get(cl);

            Field nativeLibDirsField = getDeclaredFieldRecursive(pathListObj.getClass(), "nativeLibraryDirectories");
            nativeLibDirsField.setAccessible(true);

            // The new directory is prepended, so it is searched before the existing directories.
            if (Build.VERSION.SDK_INT < 23) {
                File[] nativeLibrary_directories = (File[]) nativeLibDirsField.get(pathListObj);
                File[] newNativeDirsFile = addToFileList(nativeLibrary_directories, new File(soLibDir));
                if (nativeLibrary_directories != newNativeDirsFile) {
                    nativeLibDirsField.set(pathListObj, newNativeDirsFile);
                }
                return;
            } else {
                List<File> libDirList = (List<File>) nativeLibDirsField.get(pathListObj);
                List<File> newLibDirList = addToFileList(libDirList, new File(soLibDir));
                // When the directory was newly added, the method returns here after replacing the
                // list. The path elements below are rebuilt only when the list already contained
                // it.
                if (libDirList != newLibDirList) {
                    nativeLibDirsField.set(pathListObj, newLibDirList);
                    return;
                }
            }

            Field nativePathElementField = getDeclaredFieldRecursive(pathListObj.getClass(), "nativeLibraryPathElements");
            nativePathElementField.setAccessible(true);

            Field definingContextField = getDeclaredFieldRecursive(pathListObj.getClass(), "definingContext");
            definingContextField.setAccessible(true);
            ClassLoader definingContextVal = (ClassLoader) definingContextField.get(pathListObj);


            Field systemLibAllField = getDeclaredFieldRecursive(pathListObj.getClass(), "systemNativeLibraryDirectories");
            systemLibAllField.setAccessible(true);
            List<File> systemLibAll = (List<File>) systemLibAllField.get(pathListObj);
            List<File> nativeJarLibDirs = (List<File>) nativeLibDirsField.get(pathListObj);
            // App directories come first, then the system directories, and the path elements keep
            // that search order.
            List<File> totalNativeLibDirs = new ArrayList<File>(nativeJarLibDirs);
            List<IOException> nativeLibraryPathElementsIOExceptions = new ArrayList<IOException>();
            totalNativeLibDirs.addAll(systemLibAll);

            if (Build.VERSION.SDK_INT > 23) {
                // API 24 and 25 use the three-argument makePathElements(List, List, ClassLoader).
                if (Build.VERSION.SDK_INT < 26) {
                    Method makePathElements = pathListObj.getClass().getDeclaredMethod("makePathElements", new Class[] {List.class, List.class, ClassLoader.class});
                    makePathElements.setAccessible(true);
                    Object newPathListVal = makePathElements.invoke(pathListObj, new Object[] {totalNativeLibDirs, nativeLibraryPathElementsIOExceptions, definingContextVal});
                    nativePathElementField.set(pathListObj, newPathListVal);
                    return;
                } else {
                    // From API 26 on, makePathElements takes only the directory list.
                    Method makePathElements = pathListObj.getClass().getDeclaredMethod("makePathElements", new Class[] {List.class});
                    makePathElements.setAccessible(true);
                    Object newPathListVal = makePathElements.invoke(pathListObj, totalNativeLibDirs);
                    nativePathElementField.set(pathListObj, newPathListVal);
                    return;
                }
            } else {
                // Exactly API 23 reaches this branch and uses makePathElements(List, File, List),
                // with null for the File argument.
                Method makePathElements = pathListObj.getClass().getDeclaredMethod("makePathElements", new Class[] {List.class, File.class, List.class});
                makePathElements.setAccessible(true);
                Object newPathListVal = makePathElements.invoke(pathListObj, new Object[] {totalNativeLibDirs, null, nativeLibraryPathElementsIOExceptions});
                nativePathElementField.set(pathListObj, newPathListVal);
                return;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Walks up the superclasses until the field is found and returns null past Object. A null then
     * fails at setAccessible and is caught by the caller's catch.
     */
    private Field getDeclaredFieldRecursive(Class<?> clazz, String fieldName) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            return getDeclaredFieldRecursive(clazz.getSuperclass(), fieldName);
        }
    }

    /**
     * Returns the same array when the element is already present, so the caller detects "no
     * change" by identity. Otherwise it builds a new array with the element at index 0, so [a, b]
     * plus c gives [c, a, b].
     */
    private File[] addToFileList(File[] source, File element) {
        for (File file : source) {
            if (file.equals(element)) {
                return source;
            }
        }
        File[] newElements = new File[(source.length + 1)];
        System.arraycopy(source, 0, newElements, 1, source.length);
        newElements[0] = element;
        return newElements;
    }

    /**
     * Matches by path substring rather than equality: adding "/d/libs/x86" counts as present if an
     * entry is "/d/libs/x86/sub". When nothing matches, it returns a new list with the element
     * first.
     */
    private List<File> addToFileList(List<File> source, File element) {
        List<File> newFileList = new ArrayList<File>();
        for (File file: source) {
            if (file.getPath().contains(element.getPath())) {
                return source;
            }
            newFileList.add(file);
        }
        newFileList.add(0, element);
        return newFileList;
    }

    public String getResAssertName() {
        return "resources" + getNameSuffix();
    }

    public String getMapRootPath() {
        return getSDCardPath() + "/map/";
    }

    public String getMapTempRootPath() {
        return getSDCardPath() + "/map_temp/";
    }

    public String getConfigPath() {
        return getSDCardPath() + "/config/";
    }

    public String getResRootPath() {
        // getDir creates the directory if it is missing; the result is that directory plus a
        // trailing slash.
        return mContext.getDir("resources" + getNameSuffix(), Context.MODE_PRIVATE).getPath() + "/";
    }

    /**
     * Unlike the no-argument overload, this returns the parent of the resources directory, not the
     * directory itself.
     */
    public String getResRootPath(boolean isV2) {
        return mContext.getDir("resources" + (isV2 ? "v2" : ""), Context.MODE_PRIVATE).getParent() + "/";
    }

    private static String Cache_EngineRes_Zip_Dir = "engine2_engineres_cache";
    public String getCacheEngineResPath() {
        // Unlike the other path getters, this has no trailing slash.
        return mContext.getDir(Cache_EngineRes_Zip_Dir, Context.MODE_PRIVATE).toString();
    }

    public String getRuntimeLibName() {
        return runtimeLibName[engineType - 1];
    }

    /**
     * The shared storage root plus the suffix, so type 2 uses the root path followed by "v2", and
     * the map, map_temp and config folders sit under it.
     */
    public String getSDCardPath() {
        return PathHelper.getRootPathBlockMan() + getNameSuffix();
    }

    public int getType() {
        return engineType;
    }

    private String getNameSuffix() {
        return nameSuffix[engineType - 1];
    }

    private long engineVersion;
    public long getEngineVersion() {
        return engineVersion;
    }

    /**
     * Reads "<resources dir>/Media/engineVersion.json" from assets and parses its "engineVersion"
     * value with Integer.parseInt. A missing file, bad JSON or a value outside int range is
     * logged, and the version stays 0.
     */
    private void initCurrentEngineVersion() {
        engineVersion = 0;
        try {
            InputStream engineVersionIS = mContext.getAssets().open(getResAssertName() + "/Media/" + "engineVersion.json");
            int size = engineVersionIS.available();
            byte[] buffer = new byte[size];
            engineVersionIS.read(buffer);
            engineVersionIS.close();
            String text = new String(buffer, "UTF-8");
            JSONObject jsonObject = (JSONObject) new JSONTokener(text).nextValue();
            engineVersion = Integer.parseInt(jsonObject.getString("engineVersion"));
        } catch (Exception e) {
            Logger.w("blockman", "getEngineVersion failed  " + e.getMessage());
        }
    }

    /**
     * Any type other than 1, such as 0 or 3, returns the v2 instance.
     */
    public static EngineEnv getInstance(int engineType) {
        if (engineType == 1) {
            return EngineEnv.v1();
        } else {
            return EngineEnv.v2();
        }
    }

    public static int getCurUseEngineTypeInGame() {
        return curUseEngineTypeInGame;
    }

    /**
     * Replaces any existing instances and leaves curUseEngineTypeInGame unchanged.
     */
    public static void init(Context context) {
        envInstanceV1 = new EngineEnv(1, context);
        envInstanceV2 = new EngineEnv(2, context);
    }
}
