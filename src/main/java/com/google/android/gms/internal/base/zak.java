/*
 * Drawable that crossfades from a start child to an end child over a set number of milliseconds.
 * OooO0O0 arms the fade, the next draw records the start time, and each later draw derives the end
 * child's alpha from elapsed time and invalidates itself until the fade is complete. Child
 * invalidate and schedule callbacks are forwarded with this drawable as the source. Constant state
 * is offered only when both children have one, and that check and the opacity are each computed
 * once and cached.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import support.CrossfadeState;
import support.PlaceholderFactory;

public final class zak extends Drawable implements Drawable.Callback {
   /**
    * Shared state; the children's configuration masks are OR-ed into it.
    */
   public CrossfadeState OooOooo;
   public int OooOo0o = 0;
   /**
    * Alpha the end child is faded up to, taken from OooOoO when the fade is armed.
    */
   public int OooOoO0;
   /**
    * Overall alpha from setAlpha, 0 to 255.
    */
   public int OooOoO = 255;
   /**
    * Current alpha of the end child; 0 before a fade starts.
    */
   public int OooOoo0 = 0;
   public Drawable Oooo000;
   public Drawable Oooo00O;
   /**
    * Uptime in milliseconds when the running fade began.
    */
   public long OooOo;
   public int OooOoOO;
   /**
    * When true, the start child fades out as the end child fades in.
    */
   public boolean OooOoo = true;
   public boolean OooOooO;
   public int Oooo0OO;
   public boolean Oooo0O0;
   public boolean Oooo00o;
   public boolean Oooo0;

   public zak(Drawable startDrawable, Drawable endDrawable) {
      // Builds the shared state first so the child masks below have somewhere to go.
      this(null);
      if(startDrawable == null) {
         // A null child is replaced by a placeholder, so later calls never meet null.
         startDrawable = PlaceholderFactory.createPlaceholder();
      }

      this.Oooo000 = startDrawable;
      // Routes the child's invalidations and scheduling through this drawable.
      startDrawable.setCallback(this);
      this.OooOooo.childChangingConfigurations |= startDrawable.getChangingConfigurations();
      if(endDrawable == null) {
         endDrawable = PlaceholderFactory.createPlaceholder();
      }

      this.Oooo00O = endDrawable;
      endDrawable.setCallback(this);
      this.OooOooo.childChangingConfigurations |= endDrawable.getChangingConfigurations();
   }

   public zak(CrossfadeState state) {
      this.OooOooo = new CrossfadeState(state);
   }

   public final void draw(Canvas canvas) {
      boolean done;
      int alpha;
      // 1: transition requested, 2: transition running, otherwise idle.
      switch(this.OooOo0o) {
      case 1:
         this.OooOo = SystemClock.uptimeMillis();
         this.OooOo0o = 2;
         done = false;
         break;
      case 2:
         if(this.OooOo >= 0L) {
            // Example: duration 300, 150 ms elapsed and OooOoO0 255 give progress 0.5 and an end
            // alpha of 127.
            float progress = (float)(SystemClock.uptimeMillis() - this.OooOo) / this.OooOoOO;
            done = progress >= 1.0F;
            if(done) {
               this.OooOo0o = 0;
            }

            progress = Math.min(progress, 1.0F);
            this.OooOoo0 = (int)(this.OooOoO0 * progress + 0.0F);
            break;
         }
      // A negative start time in state 2 falls through to here and counts as finished.
      default:
         done = true;
      }

      alpha = this.OooOoo0;
      boolean fadeStart = this.OooOoo;
      Drawable startDrawable = this.Oooo000;
      Drawable endDrawable = this.Oooo00O;
      if(done) {
         // Once finished, a fading start child is drawn only if the end alpha is still 0, and the
         // end child only once it has reached full alpha.
         if(fadeStart) {
            if(alpha == 0) {
               startDrawable.draw(canvas);
            }
         } else {
            startDrawable.draw(canvas);
         }

         if(alpha == this.OooOoO) {
            endDrawable.setAlpha(this.OooOoO);
            endDrawable.draw(canvas);
         }

      } else {
         boolean restoreAlpha = false;
         if(fadeStart) {
            // Example: overall alpha 255 and end alpha 100 draw the start child at 155.
            startDrawable.setAlpha(this.OooOoO - alpha);
            restoreAlpha = true;
         }

         startDrawable.draw(canvas);
         if(restoreAlpha) {
            // Restored right after drawing so the child is left at the overall alpha.
            startDrawable.setAlpha(this.OooOoO);
         }

         if(alpha > 0) {
            endDrawable.setAlpha(alpha);
            endDrawable.draw(canvas);
            endDrawable.setAlpha(this.OooOoO);
         }

         // Asks for another frame so the fade keeps advancing.
         this.invalidateSelf();
      }
   }

   public final boolean OooO0OO() {
      if(!this.Oooo00o) {
         // Computed once and kept, even if a child's constant state changes later.
         this.Oooo0 = this.Oooo000.getConstantState() != null && this.Oooo00O.getConstantState() != null;
         this.Oooo00o = true;
      }

      return this.Oooo0;
   }

   public final int getChangingConfigurations() {
      return super.getChangingConfigurations() | this.OooOooo.changingConfigurations | this.OooOooo.childChangingConfigurations;
   }

   public final ConstantState getConstantState() {
      if(this.OooO0OO()) {
         // Refreshes the masks before the shared state is handed out.
         this.OooOooo.changingConfigurations = this.getChangingConfigurations();
         return this.OooOooo;
      } else {
         return null;
      }
   }

   public final int getIntrinsicHeight() {
      return Math.max(this.Oooo000.getIntrinsicHeight(), this.Oooo00O.getIntrinsicHeight());
   }

   public final int getIntrinsicWidth() {
      return Math.max(this.Oooo000.getIntrinsicWidth(), this.Oooo00O.getIntrinsicWidth());
   }

   public final int getOpacity() {
      if(!this.Oooo0O0) {
         // Combines the two children's opacities into one result for the pair.
         this.Oooo0OO = Drawable.resolveOpacity(this.Oooo000.getOpacity(), this.Oooo00O.getOpacity());
         this.Oooo0O0 = true;
      }

      return this.Oooo0OO;
   }

   public final void invalidateDrawable(Drawable drawable) {
      Callback callback = this.getCallback();
      if(callback != null) {
         callback.invalidateDrawable(this);
      }

   }

   public final Drawable mutate() {
      // Mutates the children at most once, and only when the base call returns this drawable.
      if(!this.OooOooO && super.mutate() == this) {
         if(!this.OooO0OO()) {
            throw new IllegalStateException("One or more children of this LayerDrawable does not have constant state; this drawable cannot be mutated.");
         } else {
            this.Oooo000.mutate();
            this.Oooo00O.mutate();
            this.OooOooO = true;
            return this;
         }
      } else {
         return this;
      }
   }

   public final void onBoundsChange(Rect bounds) {
      this.Oooo000.setBounds(bounds);
      this.Oooo00O.setBounds(bounds);
   }

   public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
      Callback callback = this.getCallback();
      if(callback != null) {
         callback.scheduleDrawable(this, runnable, when);
      }

   }

   public final void setAlpha(int alpha) {
      // If the end child is fully shown at the old alpha, it follows the new one; e.g. 255 to 128
      // leaves it fully shown at 128.
      if(this.OooOoo0 == this.OooOoO) {
         this.OooOoo0 = alpha;
      }

      this.OooOoO = alpha;
      this.invalidateSelf();
   }

   public final void setColorFilter(ColorFilter filter) {
      this.Oooo000.setColorFilter(filter);
      this.Oooo00O.setColorFilter(filter);
   }

   public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
      Callback callback = this.getCallback();
      if(callback != null) {
         callback.unscheduleDrawable(this, runnable);
      }

   }

   public final Drawable OooO00o() {
      return this.Oooo00O;
   }

   public final void OooO0O0(int durationMillis) {
      // Snapshots the current overall alpha as the fade target and restarts the end child at 0.
      this.OooOoO0 = this.OooOoO;
      this.OooOoo0 = 0;
      this.OooOoOO = durationMillis;
      this.OooOo0o = 1;
      this.invalidateSelf();
   }
}
