/*
 * Runs the application lifecycle and feeds input to the game. create() builds the sprite batch and
 * resource manager, then each render() call updates, draws and advances a delayed load; resources
 * load on the second frame, after which Start() builds the background and the root Game and sets
 * the start flag. That flag gates all updating, scene drawing, camera rebuilding on orientation
 * change and touch handling. resize() picks the main camera from the window's aspect ratio and
 * records the orientation. Platform services are static fields, shared through the class.
 */
package com.synoza;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.collision.Ray;
import com.synoza.Items.ResourceManager;
import com.synoza.Items.Size;
import com.synoza.Resources.GameResources;
import com.synoza.System.IAfterLoad;
import com.synoza.System.IDailyBonus;
import com.synoza.System.IDialogs;
import com.synoza.System.IMarket;
import com.synoza.System.IPreferences;

public class FairyLand implements ApplicationListener, InputProcessor {
	/**
	 * Virtual world size in landscape units; portrait code swaps w and h, giving 240 by 360.
	 */
	public final static Size BASE_SCREEN = new Size(360, 240);
	public final static Size RES_SIZE = new Size(960, 640);
		
	private SpriteBatch spriteBatch;
	private OrthographicCamera mainCamera;
	private OrthographicCamera backgroundCamera;
	
	public static IPreferences preferences;
	public static IDialogs dialogs;
	public static ResourceManager resources;
	public static IDailyBonus dailyBonus;
	public static IMarket market;
	public static IAfterLoad afterLoad;
	
	
	private boolean start = false;
	private boolean isPortrait = true;
	
	public static Game root = null;
	
	private final Size CURRENT_SCREEN = new Size();
	private Size ratio = new Size();
	
	/**
	 * Load state: 0 before the first frame, 1 after one frame has passed, 2 once loaded; it only
	 * moves forward.
	 */
	private int load = 0;
	
	StretchBackground background;
	
	public FairyLand(IPreferences pref, IDialogs dlgs, ResourceManager res, IDailyBonus dBonus, IMarket mkt, IAfterLoad afLd){
		preferences = pref;
		dialogs = dlgs;
		resources = res;
		dailyBonus = dBonus;
		market = mkt;
		afterLoad = afLd;
	}
	
	@Override
	public void create() {
		spriteBatch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);
	
		// Overwrites whatever resource manager the constructor received.
		resources = new GameResources(BASE_SCREEN.w, BASE_SCREEN.h, RES_SIZE.w, RES_SIZE.h);
		dialogs.ShowProgressDialog(false);
	}
	
	// Skips one frame before loading the resources and starting the game.
	private void Load(){
		if(load == 2)
			return;
		
		if(load == 0){
			load = 1;
		}else if(load == 1){
			load = 2;
			// Start() reads the "fon-port" and "fon-land" sprites, so loading and post-processing
			// must finish before it runs.
			resources.Load();
			resources.PostProcess();
		
			Start();
		}
	}
	
	public void Start(){
		CreateStretchBackground();
		root = new Game(resources);		
		start = true;
		// Before start, SetPortrait and SetLandscape only record the orientation, so this builds
		// the background camera and lays out scenes for the orientation seen by any earlier
		// resize.
		UpdateLayout();
		dialogs.HideProgressDialog();
		
		Gdx.app.log("Banner", "Start");
		afterLoad.AfterLoad();
	}
	
	void CreateStretchBackground(){
		background = new StretchBackground(resources.GetSprite("fon-port"), resources.GetSprite("fon-land")); 
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();

		Update(deltaTime);
		Render(deltaTime);
		
		// Runs after drawing, so the first frame is cleared to black and loading happens during
		// the second frame.
		Load();
	}
	
	private void Update(float deltaTime){
		if(start)
			root.Update(deltaTime);
	}
	
	private void Render(float deltaTime){
		if(start){
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
			Gdx.gl10.glShadeModel(GL10.GL_FLAT);
			
			// The background is drawn only outside the main menu, through its own camera fixed at
			// base size, and then the scene is drawn on top through the main camera.
			if(!root.IsMainMenu()){
				backgroundCamera.update();
				backgroundCamera.apply(Gdx.gl10);
				spriteBatch.setProjectionMatrix(backgroundCamera.combined);
				spriteBatch.begin();
				background.Draw(spriteBatch);
				spriteBatch.end();
			}

			mainCamera.update();
			mainCamera.apply(Gdx.gl10);
			spriteBatch.setProjectionMatrix(mainCamera.combined);
			spriteBatch.begin();
			root.Draw(spriteBatch);
			spriteBatch.end();
			// Primitives are drawn after the sprite batch has ended.
			root.DrawPrimitives();
		}else{
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}
	}
	
	/**
	 * Long side over short side, so the result is at least 1; for example 480 by 800 gives 1.667.
	 */
	private float GetAspectRatio(int width, int height) {
	    return width > height ? (float)width / height : (float)height / width;  	    
	} 
	
	@Override
	public void resize(int width, int height) {
		CURRENT_SCREEN.w = width;
		CURRENT_SCREEN.h = height;		

		// Ratios of 1.5 or more get a widened camera; narrower ones, such as 4:3 at 1.333, use the
		// fixed base-size camera, which stretches the scene.
		if(GetAspectRatio(width, height) >= 1.5){
			SetAspectRatioNormal(width, height);
		}
		else{
			SetAspectRatioSmall(width, height);
		}
		
		if(width > height){
			ratio.w = BASE_SCREEN.w / (float)width;
			ratio.h = BASE_SCREEN.h / (float)height;
			SetLandscape();
		}
		else{
			ratio.w = BASE_SCREEN.h / (float)width;
			ratio.h = BASE_SCREEN.w / (float)height;		
			SetPortrait();
		}
		
	}
	
	void UpdateLayout(){
		if(isPortrait)
			SetPortrait();
		else
			SetLandscape();
	}
	
	/**
	 * Records the orientation even before start, so UpdateLayout can apply it later.
	 */
	void SetPortrait(){
		isPortrait = true;
		if(start){
			// The background camera always matches the base size exactly, which is the size
			// StretchBackground gives its sprites.
			backgroundCamera = new OrthographicCamera(BASE_SCREEN.h, BASE_SCREEN.w);
			backgroundCamera.translate(BASE_SCREEN.h / 2, BASE_SCREEN.w / 2, 0);
			root.SetPortrait();
			background.SetPortrait();
		}
	}
	
	void SetLandscape(){
		isPortrait = false;
		if(start){
			backgroundCamera = new OrthographicCamera(BASE_SCREEN.w, BASE_SCREEN.h);
			backgroundCamera.translate(BASE_SCREEN.w / 2, BASE_SCREEN.h / 2, 0);
			root.SetLandscape();
			background.SetLandscape();
		}		
	}
	
	/**
	 * The viewport stays at 360 by 240 (or 240 by 360), so the scene is scaled unevenly to fill
	 * the window.
	 */
	private void SetAspectRatioSmall(int width, int height){	
		if(width > height)
		{
			mainCamera = new OrthographicCamera(BASE_SCREEN.w, BASE_SCREEN.h);
			mainCamera.translate(BASE_SCREEN.w / 2, BASE_SCREEN.h / 2, 0);
		}
		else
		{
			mainCamera = new OrthographicCamera(BASE_SCREEN.h, BASE_SCREEN.w);
			mainCamera.translate(BASE_SCREEN.h / 2, BASE_SCREEN.w / 2, 0);	
		}
	}
	
	private void SetAspectRatioNormal(int width, int height){
		
		
		float aspect = ((float)width) / height;
		
		if(width > height){
			// Keeps the height at 240 and widens the view; for 800 by 480 the aspect is 1.667,
			// giving a width of 400 centred on x 180, so 20 extra units show on each side.
			mainCamera = new OrthographicCamera(BASE_SCREEN.h * aspect, BASE_SCREEN.h);
			mainCamera.translate(BASE_SCREEN.w / 2, BASE_SCREEN.h / 2, 0);
		}else{
			// Keeps the width at 240; for 480 by 800 the aspect is 0.6, giving a height of 400
			// centred on y 180.
			mainCamera = new OrthographicCamera(BASE_SCREEN.h, BASE_SCREEN.h / aspect);
			mainCamera.translate(BASE_SCREEN.h / 2, BASE_SCREEN.w / 2, 0);
		}
	}
	
	
	
	@Override
	public void resume() {
		
	}

	@Override
	public boolean keyDown(int key) {
		return false;
	}

	@Override
	public boolean keyTyped(char key) {
		return false;
	}

	@Override
	public boolean keyUp(int key) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if(start){
			// The pick ray unprojects window pixels into main-camera world coordinates; only the
			// ray's origin x and y are passed on.
			Ray ray = mainCamera.getPickRay(x, y);
			root.ProcessDown(ray.origin.x, ray.origin.y);
		}
		// Returning false leaves the event marked as not handled.
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if(start){
			Ray ray = mainCamera.getPickRay(x, y);
			root.ProcessMove(ray.origin.x, ray.origin.y);				
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if(start){
			// Release carries no position; the scene relies on its earlier down and move events.
			root.ProcessUp();
		}
		return false;
	}

}
