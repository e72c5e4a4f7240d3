/*
 * Application subclass that keeps a static reference to itself, creates cache directories on
 * external storage at startup and fetches the global config over HTTP. A successful fetch saves
 * the config to preferences, and getGlobal reads it back lazily.
 */
package com.zendezo.manager;

import android.app.Application;
import android.os.Environment;

import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Global;
import com.zendezo.manager.utils.FileUtils;
import com.zendezo.manager.utils.PreferencesUtils;

import io.nothing.http.Result;

import java.io.File;

public class ZendezoApplication extends Application {

  public String storagePath;
  private Global globalConfig;

  private static ZendezoApplication instance;

  /**
   * The instance is set when the framework constructs the application, so getInstance returns it
   * from then on.
   */
  public ZendezoApplication() {
    instance = this;
  }

  public static ZendezoApplication getInstance() {
    return instance;
  }

  private void loadGlobalConfig() {
    HttpApi.getInstance().getGlobalConfig(new ZendezoNothingResponse<Global>() {
      public void saveGlobal(Global global) {
        PreferencesUtils.saveGlobal(global);
      }

      @Override public void onSuccess(Global result) {
        saveGlobal(result);
      }
    });
  }

  public Global getGlobal() {
    // Preferences are read only the first time. After that the cached object is returned, even if
    // loadGlobalConfig later saves a newer config.
    if (globalConfig == null) {
      globalConfig = PreferencesUtils.getGlobal();
    }
    return globalConfig;
  }
  /**
   * 程序启动时会加载
   */
  @Override public void onCreate() {
    super.onCreate();
    //缓存文件夹路径
    storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appdata";
    // "/appdata" is created before "/appdata/thumbnails". The field ends up holding the thumbnails
    // path.
    FileUtils.ensureDirectory(new File(storagePath), true);
    storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appdata/thumbnails";
    FileUtils.ensureDirectory(new File(storagePath), true);
    // Runs after the directories exist. The fetched config goes to preferences, not into
    // globalConfig.
    loadGlobalConfig();
  }
}
