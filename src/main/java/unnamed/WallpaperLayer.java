/*
 * Builds and drives an animated live-wallpaper scene with the WiEngine node and action classes.
 * The constructor registers the layer with the Director and the service, then initLayer reads
 * preferences and builds everything from them: a background slideshow, optional rain or fire
 * particle emitters, a touch effect, and two animated sprites that fly along paths with particle
 * trails. createAction is the single factory for those flight paths, and side 1 actions get a
 * callback. State is shared with the service through its layer, bgIndex and flipThread fields. The
 * build steps depend on each other, so loadSettings must run before the create methods, and
 * createSprites and createParticles must run before the sprites are started.
 */
package unnamed;

import android.view.MotionEvent;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.Hypotrochoid;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Lagrange;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseOut;
import com.wiyun.engine.actions.grid.PageTurn3D;
import com.wiyun.engine.actions.grid.StopGrid;
import com.wiyun.engine.actions.grid.Suck;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYHypotrochoidConfig;
import com.wiyun.engine.types.WYLagrangeConfig;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Listens to Director lifecycle events, but most of the callbacks below are empty or only log.
 */
public class WallpaperLayer extends Layer implements Director.IDirectorLifecycleListener {
	
	/**
	 * Frame id to the index array of that sprite-sheet entry, filled in createSprites.
	 */
	Map frameIndices;
    /**
     * True when the sprite texture is 256 or 512 wide; the sheet rects are then used as read
     * rather than rescaled by textureHeight.
     */
    boolean useAbsoluteRects;
    /**
     * Frame id to the frame's rect; startSpriteAnimation looks up keys 1 to size(), so ids are
     * expected to run consecutively from 1.
     */
    Map frameRects;
	/**
	 * Set only when useAbsoluteRects stays false, and used as the ratio for scaleByRatio.
	 */
	float textureHeight;
	/**
	 * Incremented each time startSpriteAnimation builds an Animation, so each call gets a fresh
	 * id.
	 */
	int animationId;
	
	public Sprite bgSprite;
    public Sprite leftSprite;
    public Sprite rightSprite;
    public Sprite screenSprite;
    public ParticleSystem leftTrail;
    public ParticleSystem rightTrail;
    public ParticleSystem clickParticles;
    public List bgSprites;
    public List progressTimers;
	
	/**
	 * Values below 5 pick a click particle type; 5 and up pick screen image clickMode-5, but
	 * touches act on that image only up to 7.
	 */
	int clickMode;
	/**
	 * bgMode 0 fades, 1 to 6 are ProgressTimer styles, 7 page-turns and 8 sucks; bgDelay is the
	 * wait before each transition.
	 */
	int bgMode, bgDelay;
	/**
	 * Checked digit by digit in createBackground; a one-character value means a single static
	 * background.
	 */
	String bgIds;
	WYSize windowSize;
	/**
	 * createBackground tests the digits 0 to maxBgCount-1 against bgIds.
	 */
	int maxBgCount = 8;
	int roundsLeft = 5;
	/**
	 * The constructor also writes this layer back into the service's layer field.
	 */
	final ActiveWallpaperService service;
	
	int rainSpeed;
    int rainCount;
    int rainType;
    int rainSize;
    int rainColor;
    
    boolean fireMode;
    int fireCount;
    int fireSpeed;
    String fireDirection;
    int fireColor;
	
    boolean rainMode;
	
	boolean spriteMode;
	
	/**
	 * Window size, listener registration and the 35 fps cap are set first, because initLayer and
	 * createAction read windowSize.
	 */
	public WallpaperLayer(ActiveWallpaperService service) {
		this.service = service;
		service.layer = WallpaperLayer.this;
		this.windowSize = Director.getInstance().getWindowSize();
		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setMaxFrameRate(35);
        setAccelerometerEnabled(true);
        setTouchEnabled(true);
        initLayer();
        System.out.println("MyLayer()");
    }
	
	/**
	 * Builds a flight path for one sprite: types 0 to 5 are fixed curves, 100 flies off screen,
	 * and anything else moves to a random point. side must be 1 (left) or 2 (right); for types 4,
	 * 100 and the default, any other side leaves the config or action null.
	 */
	IntervalAction createAction(int type, int side) {
		float offset = 0;
		// For side 2 the offset mirrors x: with width 480, the x value 0+offset becomes 480 and
		// width-offset becomes 0.
		if (side == 2) offset = windowSize.width;
		IntervalAction action = null;
		// Two Lagrange segments chained: the first covers the lower half of the screen and the
		// second the upper half.
		if (type==0) {
			action = (IntervalAction) Sequence.make(
					(Lagrange)Lagrange.make(3, WYLagrangeConfig.makeQuad(0+offset, 0, 0+offset, windowSize.height/2, windowSize.width-offset, windowSize.height/4)).autoRelease()
					, (Lagrange)Lagrange.make(3, WYLagrangeConfig.makeQuad(0+offset, windowSize.height/2, 0+offset, windowSize.height, windowSize.width-offset, windowSize.height*3/4)).autoRelease()
					).autoRelease(); 
		} else if (type==1) {
			action = (IntervalAction) Sequence.make(
					(Lagrange)Lagrange.make(3, WYLagrangeConfig.makeQuad(windowSize.width/2, 0, windowSize.width/2, windowSize.height/2, 0+offset, windowSize.height*2/3)).autoRelease()
					, (Lagrange)Lagrange.make(3, WYLagrangeConfig.makeQuad(windowSize.width/2, windowSize.height/2, windowSize.width/2, 0, windowSize.width-offset, windowSize.height*2/3)).autoRelease()
					).autoRelease();
		} else if (type==2) {
			// Cubic curve whose x values are mirrored by offset/3: with width 480, side 1 uses 160
			// and 320, and side 2 uses 320 and 160.
			Lagrange lagrange = (Lagrange)Lagrange.make(3, WYLagrangeConfig.makeCubic(windowSize.width/3+offset/3,0
					,windowSize.width*2/3-offset/3,windowSize.height,windowSize.width*2/3-offset/3,windowSize.height/3
					,windowSize.width/3+offset/3,windowSize.height*2/3)).autoRelease();
			// Appending the reverse brings the sprite back to where the curve started.
			action = (IntervalAction) Sequence.make(lagrange, lagrange.reverse()).autoRelease();
		} else if (type==3) {
			// The path's last point equals its first, so the sprite ends where it began.
			MoveByPath moveByPath = MoveByPath.make();
			moveByPath.autoRelease();
			moveByPath.addPoint(0+offset, windowSize.height*3/4, 0);
			moveByPath.addPoint(windowSize.width-offset, windowSize.height*3/4, 2);
			moveByPath.addPoint(windowSize.width/4+offset/2, 0, 2);
			moveByPath.addPoint(windowSize.width/2, windowSize.height, 2);
			moveByPath.addPoint(windowSize.width*3/4-offset/2, 0, 2);
			moveByPath.addPoint(0+offset, windowSize.height*3/4, 2);			
			action = moveByPath;
		} else if (type==4) {
			// Side 1 and side 2 get different circle configs; any other side passes a null config.
			WYHypotrochoidConfig config = null;			
			switch (side) {
	        case 1:
	        	config = WYHypotrochoidConfig.makeCircle(windowSize.width/2, 180, 540, windowSize.width/2, windowSize.height/2);
	        	break;
	        case 2:
	        	config = WYHypotrochoidConfig.makeCircle(windowSize.width/4, 180, 540, windowSize.width/4, windowSize.height/2);
	        	break;
	        }	
			action = (Hypotrochoid)Hypotrochoid.make(4, config).autoRelease();
		} else if (type==5) {
			WYHypotrochoidConfig config = null;			
			switch (side) {
	        case 1:
	        	config = WYHypotrochoidConfig.makeCircle(windowSize.width/2, 0, 360, windowSize.width/2, windowSize.height/2);
	        	break;
	        case 2:
	        	config = WYHypotrochoidConfig.makeCircle(windowSize.width/4, 0, 360, windowSize.width*3/4, windowSize.height/2);
	        	break;
	        }	
			action = (Hypotrochoid)Hypotrochoid.make(4, config).autoRelease();
		} else if (type==100) {
			// nextFloat()*2 truncates to 0 or 1, which picks the exit edge. With width 480,
			// scaleByWidth(40) is 40, so the target x is -40 or 520, just past the edge, at a
			// random height.
			Random random = new Random();
			int rndToLeft = (int)(random.nextFloat() * 2);
        	int rndHeight = (int)(random.nextFloat() * windowSize.height);
        	int rndTargetX = 0;
        	if(rndToLeft == 0){
        		rndTargetX = (int) -scaleByWidth(40);
        	}else{
        		rndTargetX = (int)(windowSize.width + scaleByWidth(40));
        	}
			switch (side) {
	        case 1:
	        	// Starting from the sprite's current position makes the move continue from
	        	// wherever the previous action left it.
	        	action = (IntervalAction) MoveTo.make(3, leftSprite.getPositionX(), leftSprite.getPositionY(), rndTargetX, rndHeight).autoRelease();
	        	break;
	        case 2:
	        	action = (IntervalAction) MoveTo.make(3, rightSprite.getPositionX(), rightSprite.getPositionY(), rndTargetX, rndHeight).autoRelease();
	        	break;
	        }	
		} else {
			// Default case: a random point inside the window, reached with an EaseOut wrapper.
			Random random = new Random();
        	int rndX = (int)(random.nextFloat() * windowSize.width);
        	int rndY = (int)(random.nextFloat() * windowSize.height);
        	if(side == 1){
        		action = (IntervalAction) MoveTo.make(3, leftSprite.getPositionX(), leftSprite.getPositionY(), rndX, rndY).autoRelease();
        	} else if (side == 2) {
        		action = (IntervalAction) MoveTo.make(3, rightSprite.getPositionX(), rightSprite.getPositionY(), rndX, rndY).autoRelease();
        	}		
			action = (IntervalAction) EaseOut.make(action, 1).autoRelease();
		} 
		// Only the left sprite's action carries the callback, which is handed the path type.
		if (side == 1) action.setCallback(new FlipActionCallback(this, type));
		return action;		
	}	
	
	/**
	 * Pans a sprite wider than the window after a 2 s delay. With a window of 480 and a scaled
	 * width of 1200, halfWidth is 600: the sprite starts at x -120 (right edge at 480), moves to
	 * 600 (left edge at 0), then settles at 240, centred.
	 */
	private void runSlideAnimation(Sprite sprite, float y) {	
		float halfWidth = sprite.getScale() * sprite.getWidth()/2;
    	IntervalAction move1 = (IntervalAction) MoveTo.make(4, -halfWidth + windowSize.width, y, halfWidth, y).autoRelease();	    	
	    IntervalAction move2 = (IntervalAction) MoveTo.make(2, halfWidth, y, windowSize.width/2, y).autoRelease();
    	sprite.runAction((IntervalAction) Sequence.make(DelayTime.make(2), move1, move2).autoRelease());
	}
	
	/**
	 * The order matters: settings feed every create method, createSprites fills frameRects and the
	 * two sprites used by startSpriteAnimation, and createParticles creates the trails that
	 * startSpriteMotion resets.
	 */
	final void initLayer() {		
		loadSettings();
		startLoader();
		createBackground();
		createParticles();
		createSprites();
		startSpriteAnimation();
        startSpriteMotion();
        // Only one flip thread is created per service; a layer built later reuses the running one.
        if (service.flipThread == null) {
	        service.flipThread = new SpriteFlipThread(this);
	        service.flipThread.start();
        }
		// A y of half the scaled height puts the background's bottom edge at y 0.
		runSlideAnimation(bgSprite, bgSprite.getHeight()*bgSprite.getScale()/2);
	}
	
	/**
	 * Preference keys are resolved from string resources by name. Integer.valueOf throws
	 * NumberFormatException if a stored string is not numeric. Rain settings are read only in rain
	 * mode, and fire settings only when rain is off, so rain takes precedence.
	 */
	private void loadSettings() {
        bgIds = service.preferences.getString(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "bg")),"0,,1,,2,,3"); 
        bgMode = Integer.valueOf(service.preferences.getString(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "bgMode")),"0"));
        bgDelay =service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "bgSpeed")), 10);
        clickMode = Integer.valueOf(service.preferences.getString(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "click")),"0"));
        rainMode =service.preferences.getBoolean(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "rain_mode")), false);
        if (rainMode) {
	        rainCount = service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "rain_count")), 100);
	        rainSpeed = service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "rain_speed")), 100);
	        // The default size scales with the screen: 15 at 480 wide and 30 at 960.
	        rainSize = service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "rain_size")), (int)scaleByWidth(15));
	        rainColor = service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "rain_color")), -5059329);
	        rainType = Integer.valueOf(service.preferences.getString(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "rain_type")),"0"));
        } else {
        	fireMode = service.preferences.getBoolean(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "fire_mode")), false);
        	if (fireMode) {       		
		        fireCount = service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "fire_count")), 100);
		        fireSpeed = service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "fire_speed")), 30);
		        fireDirection = service.preferences.getString(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "fire_direction")),"0,,1,,2,,3");
		        fireColor = service.preferences.getInt(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "fire_color")), -4112354);
        	}
        }        
        spriteMode = service.preferences.getBoolean(service.getString(ResourceHelper.getResourceId(service.getPackageName(), "string", "sprite")), false);
	}	
		
	/**
	 * One animation with every frame at 0.05 s (20 frames a second), looped forever. A key missing
	 * from frameRects yields a null rect.
	 */
	private void startSpriteAnimation () {
		Animation animation = new Animation(animationId++);
		for (int i = 0; i < frameRects.size(); i++) {
			animation.addFrame(0.05f, (WYRect) frameRects.get(i+1));
		}
		Action action = (RepeatForever) RepeatForever.make((Animate)Animate.make(animation, true).autoRelease()).autoRelease();				
		leftSprite.runAction(action);
		// The right sprite gets a copy so each sprite runs its own action instance.
		rightSprite.runAction(action.copy());
	}

	/**
	 * Trails are created stopped and are started in startSpriteMotion. Click particles exist only
	 * for clickMode below 5, matching the test in wyTouchesBegan.
	 */
	private void createParticles() {		
        leftTrail = TypedParticleSystem.create(0, -1, windowSize.width, service.getPackageName());
        leftTrail.stopSystem();
        WallpaperLayer.this.addChild(leftTrail);
        
        rightTrail = TypedParticleSystem.create(0, -1, windowSize.width, service.getPackageName());
        rightTrail.stopSystem();
        WallpaperLayer.this.addChild(rightTrail);
        
        if (clickMode < 5) {
        	clickParticles = TypedParticleSystem.create(clickMode, 1, windowSize.width, service.getPackageName());
        	clickParticles.stopSystem();
        	WallpaperLayer.this.addChild(clickParticles);
        }

        if(rainMode){
        	ParticleSystem rainSystem = (ParticleSystem) GravityParticleSystem.create(rainCount, rainSize, rainSpeed, rainColor, rainType, service.getPackageName()).autoRelease();
	        WallpaperLayer.this.addChild(rainSystem);
	        // On screens at least 854 tall the emitter sits a fixed 40 px below the top; otherwise
	        // the offset is scaled by width.
	        if(windowSize.height >= 854) rainSystem.setPosition(windowSize.width / 2, windowSize.height - 40);
	        else rainSystem.setPosition(windowSize.width / 2, windowSize.height - scaleByWidth(40));
        } else if(fireMode){
        	// Each digit in fireDirection adds one edge emitter: 1 bottom at angle 90, 2 left at
        	// 0, 0 top at 270, 3 right at 180, each with a variance of 10 and spread along its
        	// whole edge.
        	if (fireDirection.contains("1")) {
        		// Particle count scales with width: fireCount 100 gives 200 at width 480 and 300
        		// at 720.
        		ParticleSystem fireSystem = (ParticleSystem) ColoredParticleSystem.create((int)(scaleByWidth(1)*fireCount*2), fireSpeed, fireColor, service.getPackageName()).autoRelease(); 
        		WallpaperLayer.this.addChild(fireSystem);
		        fireSystem.setDirectionAngleVariance(90, 10);
		        fireSystem.setPosition(windowSize.width / 2, 0);
		        fireSystem.setParticlePositionVariance(0, 0, windowSize.width/2, 0);
        	}
        	if (fireDirection.contains("2")) {
        		// Side emitters also multiply by the integer height/width ratio: 480x800 gives 1,
        		// 480x1000 gives 2, and a landscape window gives 0.
        		ParticleSystem fireSystem = (ParticleSystem) ColoredParticleSystem.create((int)(scaleByWidth(1)*fireCount*2*((int)(windowSize.height/windowSize.width))), fireSpeed, fireColor, service.getPackageName()).autoRelease(); 
        		WallpaperLayer.this.addChild(fireSystem);
        		fireSystem.setDirectionAngleVariance(0, 10);
        		fireSystem.setPosition (0, windowSize.height / 2);
        		fireSystem.setParticlePositionVariance(0, 0, 0, windowSize.height/2);
        	}
		    if (fireDirection.contains("0")) {
		    	ParticleSystem fireSystem = (ParticleSystem) ColoredParticleSystem.create((int)(scaleByWidth(1)*fireCount*2), fireSpeed, fireColor, service.getPackageName()).autoRelease();
		    	WallpaperLayer.this.addChild(fireSystem);
		        fireSystem.setDirectionAngleVariance(270, 10);
		        fireSystem.setPosition(windowSize.width / 2, windowSize.height - scaleByWidth(40));
		        fireSystem.setParticlePositionVariance(0, 0, windowSize.width/2, 0);
		    }
		    if (fireDirection.contains("3")) {
		    	ParticleSystem fireSystem = (ParticleSystem) ColoredParticleSystem.create((int)(scaleByWidth(1)*fireCount*2*((int)(windowSize.height/windowSize.width))), fireSpeed, fireColor, service.getPackageName()).autoRelease(); 
		    	WallpaperLayer.this.addChild(fireSystem);
		    	fireSystem.setDirectionAngleVariance(180, 10);
		    	fireSystem.setPosition(windowSize.width, windowSize.height / 2);
		    	fireSystem.setParticlePositionVariance(0, 0, 0, windowSize.height/2);
		    }
        }

	}
	
	/**
	 * Scale value by ratio 480
	 */
	public float scaleByWidth(float value) {
		// For example, with width 720, scaleByWidth(40) returns 60.
		return (float) (windowSize.width*value/480.0);
	}
	
	/**
	 * Scale value by ratio 512
	 */
	public float scaleByRatio(float value, float ratio) {
		// Converts sheet coordinates for a texture of another size: with ratio 1024 every value
		// doubles.
		return (float) (value*ratio/512.0);
	}
	
	/**
	 * Start the loader thread
	 */
	public void startLoader() {		
        // Hands this layer to a new PreloadThread and returns without waiting for it.
        new PreloadThread(this).start();	
	}	
	
	/**
	 * Create background
	 */
	public void createBackground() {
		// Both lists are rebuilt on every call.
		bgSprites = new ArrayList();
        progressTimers = new ArrayList();
        // A single id shows one static background with no slideshow; the image's resource id is
        // the id of bg_1 plus that digit.
        if (bgIds.length() == 1) {
        	Texture2D texture =
        		(Texture2D)Texture2D.makeJPG(ResourceHelper.getResourceId(service.getPackageName(), "drawable", "bg_1") + Integer.valueOf(bgIds)).autoRelease();
            bgSprite = (Sprite) Sprite.make(texture).autoRelease();
            // Scales the image so its height fills the window.
            bgSprite.setScale(windowSize.height/texture.getHeight());
            bgSprite.setPosition(windowSize.width/2, bgSprite.getHeight()*bgSprite.getScale()/2);
            WallpaperLayer.this.addChild(bgSprite);
        } else {        
	        // Each digit 0 to 7 found in bgIds adds an image; the default "0,,1,,2,,3" selects 0
	        // to 3. The first image also becomes bgSprite, made transparent, which acts as the
	        // parent of the slides.
	        for (int j = 0; j < maxBgCount; j++) {	        	
	        	if (bgIds.contains(String.valueOf(j))) {	
	        		// bgIndex counts the selected images here but is reset to 0 after the loop and
	        		// used as the current slide.
	        		service.bgIndex++;
			        Texture2D texture = 
			        	(Texture2D) Texture2D.makeJPG(ResourceHelper.getResourceId(service.getPackageName(), "drawable", "bg_1") + j).autoRelease();
			        if (bgSprite == null) {
			        	bgSprite = (Sprite) Sprite.make(texture).autoRelease();
			        	bgSprite.setScale(windowSize.height/texture.getHeight());
				        bgSprite.setPosition(windowSize.width/2, bgSprite.getHeight()*bgSprite.getScale()/2);
				        bgSprite.setAlpha(0);
				        WallpaperLayer.this.addChild(bgSprite);
			        } 
				    switch (bgMode){					    	
					    case 0:					    	
					    case 7:
					    case 8:
					    	bgSprites.add(Sprite.make(texture).autoRelease());
						    ((Sprite) bgSprites.get(bgSprites.size()-1)).setPosition(bgSprite.getWidth()/2,((Sprite) bgSprites.get(bgSprites.size()-1)).getHeight()/2);
						    // A z of -j puts lower-numbered slides on top, so the first one hides
						    // the next until it fades away.
						    bgSprite.addChild(((Sprite) bgSprites.get(bgSprites.size()-1)), -j);					        
						    break;					    	
					    case 1:
					    case 2:
					    case 3:
					    case 4:
					    case 5:
					    case 6:
					    	progressTimers.add((ProgressTimer) ProgressTimer.make(texture).autoRelease());
					        ((ProgressTimer) progressTimers.get(progressTimers.size()-1)).setStyle(bgMode);
					        ((ProgressTimer) progressTimers.get(progressTimers.size()-1)).setPosition(bgSprite.getWidth()/2,((ProgressTimer) progressTimers.get(progressTimers.size()-1)).getHeight()/2);
					        ((ProgressTimer) progressTimers.get(progressTimers.size()-1)).setPercentage(0);
					        // Progress timers use z j and start at 0 percent, so each later slide
					        // is drawn over the earlier ones only as its progress grows.
					        bgSprite.addChild(((ProgressTimer) progressTimers.get(progressTimers.size()-1)), j);					        
					        break;			        	
				    }
	        	}
	        }
	        service.bgIndex = 0;
	        // Only the first transition starts here, on slide bgIndex 0, and each transition's
	        // sequence carries a SlideshowCallback.
	        switch (bgMode) {
		        case 0: 
		        {
		        	IntervalAction action = (IntervalAction) FadeOut.make(3).autoRelease();
		        	IntervalAction seq1 = (IntervalAction) Sequence.make(DelayTime.make(bgDelay), action).autoRelease();
		            seq1.setCallback(new SlideshowCallback(this));
		        	((Sprite) bgSprites.get(service.bgIndex)).runAction(seq1);
		        	break;
		        }
		        case 1:
		        case 2:
		        case 3:
		        case 4:
		        case 5:
		        case 6:
		        {
		        	IntervalAction action = (IntervalAction) ProgressTo.make(1,0,100).autoRelease();
		        	IntervalAction seq1 = (IntervalAction) Sequence.make(DelayTime.make(bgDelay), action).autoRelease();
		            seq1.setCallback(new SlideshowCallback(this));
		        	((ProgressTimer) progressTimers.get(service.bgIndex)).runAction(seq1);
		        	break;
		        }
		        case 7:
		        case 8:
		        {	
		        	IntervalAction action = null;
		        	// Mode 7 uses a 24x40 page-turn grid; mode 8 sucks into the window centre on a
		        	// 20x20 grid.
		        	if (bgMode==7) action = (IntervalAction)PageTurn3D.make(2, WYGridSize.make(24,40)).autoRelease();
		        	else if (bgMode==8) action = (IntervalAction)Suck.make(2, WYGridSize.make(20,20)
		        			, WYPoint.make(windowSize.width/2,windowSize.height/2)).autoRelease();
		        	    // Hide and then StopGrid follow the grid effect, so the slide is hidden
		        	    // and the grid removed once it finishes.
		        	    IntervalAction seq1 = (IntervalAction) Sequence.make(DelayTime.make(bgDelay)
		                                                                                        , action
		                                                                                        , (FiniteTimeAction)Hide.make().autoRelease()
		                                                                                        , (FiniteTimeAction)StopGrid.make().autoRelease()).autoRelease();
		                seq1.setCallback(new SlideshowCallback(this));
		        		((Sprite) bgSprites.get(service.bgIndex)).runAction(seq1);
		        	break;
		        	}
	        }
        }        
	}
	
	/**
	 * Create sprites
	 */
	public void createSprites() {
        /**
         * Screen sprite
         */
        if (clickMode >= 5) {
        	screenSprite = (Sprite) Sprite.make(Texture2D.makePNG(ResourceHelper.getResourceId(service.getPackageName(), "drawable", "screen_1") + (clickMode-5))).autoRelease();
        	screenSprite.setAlpha(0);
        	WallpaperLayer.this.addChild(screenSprite);
        }
        /**
         * Sprites
         */        
        frameIndices = new HashMap();
        frameRects = new HashMap();
        // Each sheet entry's name gives the frame id: sprite_3.png maps to 3. A name that leaves
        // non-digits after the replacements throws NumberFormatException.
        List<SpriteSheetEntry> spriteSheets = new SpriteSheetReader(service, "sprite", "sprite").read();           
		Texture2D texture = (Texture2D) Texture2D.makePNG(ResourceHelper.getResourceId(service.getPackageName(), "drawable", "sprite")).autoRelease();
		texture.setAntiAlias(true);
        // Textures 256 or 512 wide use the sheet rects directly; others rescale each value by
        // textureHeight/512.
        if (texture.getWidth() == 256 || texture.getWidth() == 512) {
        	useAbsoluteRects = true;
        } else {
        	textureHeight = texture.getHeight();
        }
		for (int i = 0; i < spriteSheets.size(); i++) {
            SpriteSheetEntry sprite = spriteSheets.get(i);
            Integer[] originalFrameRects = sprite.getRects();
            Integer[] originalFrameIndices = sprite.getIndices();
            int frameId = Integer.valueOf(sprite.getName().replace(".png", "").replace("sprite_", ""));            
            if (useAbsoluteRects) {            	
				frameRects.put(frameId, WYRect.make(originalFrameRects[0], originalFrameRects[1], originalFrameRects[2], originalFrameRects[3]));
			} else {
				frameRects.put(frameId, WYRect.make(scaleByRatio(originalFrameRects[0], textureHeight), scaleByRatio(originalFrameRects[1], textureHeight), scaleByRatio(originalFrameRects[2], textureHeight), scaleByRatio(originalFrameRects[3], textureHeight)));
			}
            frameIndices.put(frameId, originalFrameIndices);        
        }
        // Starts with an empty rect; the frame animation supplies the visible region.
        leftSprite = Sprite.make(texture, WYRect.make(0,0,0,0));  
        leftSprite.setScale(0.3f);
        WallpaperLayer.this.addChild(leftSprite);
        rightSprite = Sprite.make(texture, WYRect.make(0,0,0,0));
        rightSprite.setScale(0.3f);
        WallpaperLayer.this.addChild(rightSprite);
	}

	/**
	 * Both sprites follow type 2 curves mirrored by side, after a 3 s delay. Each trail is reset
	 * to the origin, restarted, and given a copy of its sprite's action so it traces the same
	 * path.
	 */
	public void startSpriteMotion() {		
		IntervalAction action1 = createAction(2, 1);
		IntervalAction action = (IntervalAction) Sequence.make(DelayTime.make(3), action1).autoRelease();
        leftSprite.runAction(action);
        leftTrail.setPosition(0,0);
        leftTrail.resetSystem();
        leftTrail.runAction(action.copy());
        IntervalAction action3 = createAction(2, 2);
        IntervalAction action2 = (IntervalAction) Sequence.make(DelayTime.make(3), action3).autoRelease();
        rightSprite.runAction(action2);
        rightTrail.setPosition(0,0);
        rightTrail.resetSystem();
        rightTrail.runAction(action2.copy());
	}
	
	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorPaused() {
		
	}

	@Override
	public void onDirectorResumed() {
		
	}

	@Override
	public void onDirectorScreenCaptured(String path) {
		
	}

	/**
	 * Only logs; a surface size change does not resize the scene.
	 */
	@Override
	public void onSurfaceChanged(int width, int height) {
		System.out.println("onSurfaceChanged");
	}

	@Override
	public void onSurfaceCreated() {
		System.out.println("onSurfaceCreated()");
	}

	@Override
	public void onSurfaceDestroyed() {
		System.out.println("onSurfaceDestroyed");
	}	
	
	/**
	 * Converts the touch to GL coordinates. Modes below 5 burst particles there, and modes 5 to 7
	 * place the screen image and fade it from 255 to 0 over 5 s. Returning true consumes the
	 * touch.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint location = Director.getInstance().convertToGL(event.getX(), event.getY());
		if (clickMode < 5) {
			clickParticles.setPosition(location);
			clickParticles.resetSystem();
		} else if (clickMode < 8) {
			IntervalAction fade = (IntervalAction) FadeTo.make(5, 255, 0).autoRelease();
			screenSprite.setPosition(location);
			screenSprite.runAction(fade);
		}
		return true;
	}

	/**
	 * Consumes the event without any effect.
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}	
}
