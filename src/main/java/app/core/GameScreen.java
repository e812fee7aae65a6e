package app.core;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

import control.CameraController;
import control.GestureController;
import screen.ScreenListener;
import screen.SurfaceListener;
import stage.GameStage;

// Screen that owns a stage, a camera and gesture handling
public class GameScreen implements ScreenListener, SurfaceListener {
	
	// List of all instances of screens.
	private static List instances = new ArrayList<>();
	
	/** Get stage with this screen as client. 
	 * 
	 * @param pWidth Stage's width
	 * @param pHeight Stage's height
	 * @return Returns the new Stage object. */
	private GameStage createStage(int pWidth, int pHeight) {
		GameStage _stage = new GameStage(this, pWidth, pHeight);
		// Carries the current visibility over, so stages rebuilt on resize or recreate keep it.
		_stage.setVisible(mVisible);
		return _stage;
	}
	
	private GameStage mStage;
	private GestureController mGesture;
	private CameraController mCamera;
	private int mWidth;
	private int mHeight;
	private boolean mReady;
	private boolean mVisible = true;
	
	private static boolean isIdInUse(int pId) {
		for (GameScreen s : (List<GameScreen>) instances) {
			if (pId == s.instanceId)
				return true;	// In use
		}
		return false;
	}
	
	public GameScreen() {
		// Field initializers, instanceId included, run before this line, so this screen is not yet
		// listed when its id is picked.
		instances.add(this);
	}
	
	/**
	 * Releases the old objects before rebuilding; only valid after create(), which recreate checks
	 * through mReady.
	 */
	private void resetStage() {
		mStage.release();
		mCamera.release();
		mGesture.release();
		
		mGesture = new GestureController(this);
		mCamera = new CameraController(this);
		mWidth = Gdx.graphics.getWidth();
		mHeight = Gdx.graphics.getHeight();
		mStage = createStage(mWidth, mHeight);
	}
	
	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
		// mStage is null until create() runs; render, pause, resume and resize need it too.
		mStage.setVisible(pVisible);
	}

	@Override
	public void create() {
		mGesture = new GestureController(this);
		mCamera = new CameraController(this);
		mWidth = Gdx.graphics.getWidth();
		mHeight = Gdx.graphics.getHeight();
		mStage = createStage(mWidth, mHeight);
		mReady = true;
	}
	
	@Override
	public void offsetChange(float pPinchX, float pPinchY, 
			float pStageX, float pStageY, 
			int pTapCount, int pTouch) {
		mStage.setOffset(pPinchX, pPinchY);
	}

	@Override
	public void recreate() {
		if (mReady)
			resetStage();
	}

	@Override
	public void dispose() {
		// Removed even if never created, so a later screen can reuse its id.
		instances.remove(this);
		if (!mReady)
			return;
		
		mStage.release();
		mGesture.release();
		mCamera.release();
	}
	
	@Override
	public void render() {
		// Update stage with the frame time
		mStage.update(Gdx.graphics.getDeltaTime());
	}
	
	// This screen's camera
	public CameraController getCamera() {
		return mCamera;
	}

	@Override
	public void pause() {
		mStage.pause();
	}

	@Override
	public void resize(int pWidth, int pHeight) {
		// The same size is a no-op; otherwise only the stage is rebuilt, while camera and gestures
		// are kept.
		if (mWidth == pWidth && mHeight == pHeight)
			return;
		
		// Screen size changed
		mWidth = pWidth;
		mHeight = pHeight;
		mStage.release();
		mStage = createStage(mWidth, mHeight);
		mStage.resize(pWidth, pHeight);
	}
	
	@Override
	public void resume() {
		mStage.resume();
	}
	
	/** Each screen has its unique id: the smallest positive number not used
	 * by another live screen. */
	public final int instanceId = nextInstanceId();
	
	/**
	 * Picks the smallest id no live screen holds; e.g. live ids 1, 2 and 4 give 3.
	 */
	private static int nextInstanceId() {
		for (int i = 1; i <= Integer.MAX_VALUE; i++) {
			if (!isIdInUse(i))
				return i;		// Found unique instance id
		}
		return -1;
	}
	
}
