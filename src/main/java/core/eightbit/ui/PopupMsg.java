/*
 * Clickable image control that grows into place when made visible, animated by the tween engine
 * through the Tweenable interface. setVisible resets the draw position and scale to zero size and
 * queues a Quad.OUT tween on x, y and size; the tween manager writes the values back through
 * onTweenUpdated, and render draws the region scaled by m_Size. protect(timeout) blocks clicks
 * until update has counted the timeout down while the control is visible. Instances come from
 * either constructor or the nested Builder.
 */
package core.eightbit.ui;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.Tweenable;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import core.eightbit.utilities.Const;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.helper.OverlapTest;
import rfi2d.engine.ui.ControlClick;

public class PopupMsg extends ControlBase implements Tweenable  {

	private final TextureRegion m_ImageRegion;
	private final TweenManager m_TweenMan;
	
	/**
	 * Animated draw values, kept apart from the control rectangle, which stays fixed and is what
	 * touchUp hit-tests.
	 */
	private float m_PosX;
	private float m_PosY;
	private float m_Size;
	private float m_WaitTimer;
	private boolean m_Opening;
	public ControlClick ClickListner = null;
	
	private float m_ProtectedCountDown = 0f;
	private boolean m_Protected=false;
	
	public PopupMsg(Builder build) {
		super(build.game, build.rect);
		m_ImageRegion = build.region;
		m_TweenMan = build.tweenman;
	}
	
	public PopupMsg(
    		final GameBase game, 
    		final Rectangle rect, 
    		final TextureRegion region,
    		final TweenManager tm) {
		
		super(game, rect);
		m_ImageRegion = region;
		m_TweenMan = tm;
	}
	
	/**
	 * Blocking starts at once and returns this for chaining; the countdown only advances while
	 * visible, and a timeout of 0 or less is never cleared by update because it fails the
	 * greater-than-zero test.
	 */
	public PopupMsg protect(float timeout) {
		m_Protected = true;
		m_ProtectedCountDown = timeout;
		
		return this;
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void setVisible(boolean value) {	
		super.setVisible(value);
		// Start point is the rectangle's horizontal centre and m_Y minus half the height, so
		// Y=100, H=40 starts at y=80 with size 0; the tween then moves to (m_X, m_Y) at full size
		// over duration 500. This runs on any visibility change, including hiding.
		m_PosX = m_X+m_Width/2;
		m_PosY = m_Y-m_Height+m_Height/2;
		m_Size = 0f;
		m_TweenMan.add(Tween.to(this, Const.TWEEN_TYPE_XYZ, 500, Quad.OUT).target(m_X, m_Y, 1f).start());
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean rc = false;
		
		// Clicks are ignored while protected; the hit test uses the fixed rectangle, not the
		// animated position, so the whole final area responds even mid-animation.
		if (!m_Protected && OverlapTest.pointInRectangle(m_Rect, x, y)) {
			if (ClickListner != null) {
				ClickListner.OnClick(this);			
			}
			
			rc = true;
		}	
		
		return rc;
	}

	@Override
	public void update(float deltaTime) {
	
		if (m_Visible) {
			if (m_ProtectedCountDown > 0) {
				m_ProtectedCountDown -= deltaTime;
				if (m_ProtectedCountDown <= 0) {
					m_Protected=false;
				}
			}
		}
		if (m_Opening) {
			m_WaitTimer += deltaTime;
			if (m_WaitTimer >= 0.03f) {
				m_WaitTimer = 0;
			}
		}
	}

	@Override
	public void render(float deltaTime) {
		// Draw size is the rectangle scaled by m_Size, for example 200x100 at size 0.5 draws
		// 100x50 at the animated position.
		m_Game.draw(m_ImageRegion, m_PosX,  m_PosY, m_Width*m_Size, m_Height*m_Size);
	}

	/**
	 * Writes the values in the order x, y, size for the requested type and returns how many were
	 * written; XYZ, the type setVisible uses, fills three, and an unknown type returns 0 when
	 * assertions are off.
	 */
	@Override
	public int getTweenValues(int tweenType, float[] returnValues) {
		  // Number of returned values
		int ret = 1;

		 // Maps a tween type to the correct field value.
		// Z is the size.
		switch (tweenType) {
			case Const.TWEEN_TYPE_X: returnValues[0] = m_PosX; break;
			case Const.TWEEN_TYPE_Y: returnValues[0] = m_PosY; break;
			case Const.TWEEN_TYPE_XY: 
				returnValues[0] = m_PosX;
				returnValues[1] = m_PosY;
				ret = 2;
				break;
			case Const.TWEEN_TYPE_XYZ: 
				returnValues[0] = m_PosX;
				returnValues[1] = m_PosY;
				returnValues[2] = m_Size;
				ret = 3;
				break;
			case Const.TWEEN_TYPE_Z: returnValues[0] = m_Size; break;
			default: assert false; ret = 0; break;
		}

		return ret;				
	}

	@Override
	public void onTweenUpdated(int tweenType, float[] newValues) {
		// Mirror of getTweenValues: each type reads newValues in the same order it was written.
		switch (tweenType) {
			case Const.TWEEN_TYPE_X: m_PosX = newValues[0]; break;
			case Const.TWEEN_TYPE_Y: m_PosY = newValues[0]; break;
			case Const.TWEEN_TYPE_XY: 
				m_PosX = newValues[0];
				m_PosY = newValues[1];
				break;
			case Const.TWEEN_TYPE_XYZ: 
				m_PosX = newValues[0];
				m_PosY = newValues[1];
				m_Size = newValues[2];
				break;
			case Const.TWEEN_TYPE_Z: m_Size = newValues[0]; break;
			default: assert false; break;
		}		
	}
	
    /**
     * The rectangle starts at zero and is filled by the setters, the region stays null unless
     * setRegion is called, and the tween manager is required up front because setVisible queues
     * tweens on it.
     */
    public static final class Builder {
        private final GameBase game;
        private Rectangle rect;
        private TextureRegion region;
        private TweenManager tweenman;
        
        public Builder(final GameBase game, TweenManager tm) {
            this.game = game;            
            this.tweenman = tm;
            rect = new Rectangle();
        }
        
        public Builder setX(final float value) {
            rect.setX(value); 
            return this;
        }
        
        public Builder setY(final float value) {
            rect.setY(value);
            return this;
        }
        
        public Builder setWidth(final float value) {
            rect.setWidth(value);
            return this;
        }
        
        public Builder setHeight(final float value) {
            rect.setHeight(value);
            return this;
        }
        
        public Builder setRegion(final TextureRegion value) {
            region = value;
            return this;
        }
        
        public PopupMsg build() {
            return new PopupMsg(this);
        }
    }
}
