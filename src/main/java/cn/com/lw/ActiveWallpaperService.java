package cn.com.lw;

import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import cn.com.color.be.MaintainService;

import com.wiyun.engine.nodes.Scene;

import net.rbgrn.opengl.GLWallpaperService;

import unnamed.ResourceHelper;
import unnamed.WallpaperEngine;
import unnamed.WallpaperLayer;
import unnamed.SpriteFlipThread;

public class ActiveWallpaperService extends GLWallpaperService {
	public SharedPreferences preferences;
	
	public SpriteFlipThread flipThread;
	public Scene scene;
	public WallpaperLayer layer;
	// The slideshow's position: the layer resets it and each SlideshowCallback advances it.
	public int bgIndex;
	
	int lastEvent = 0;
	
	public int mode;
	// Engines attached in this process; the launcher keeps the process while any runs.
	public static int engineCount = 0;
	
	static {
		// Loaded once, when the class is first loaded, in this order and before any engine is
		// created.
		System.loadLibrary("wiskia");
        System.loadLibrary("xml2");
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		MaintainService.start(getApplicationContext());
		// The preferences file is named by the "shared" string resource, which WallpaperActivity
		// also uses, so settings written there are read here.
		preferences = getSharedPreferences(getString(ResourceHelper.getResourceId(getPackageName(), "string", "shared")), 0);
	}
	
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WallpaperEngine(this);
	}
	
	@Override
	public void onDestroy() {
		flipThread.running = false;
		super.onDestroy();
		// Ends the whole process, so native engine state never carries into a later start.
		System.exit(0);
	}

}
