/*
 * Runs a list of image filters in sequence, each reading the previous one's output texture.
 * onOutputSizeChanged resizes every child and allocates one framebuffer and texture pair for each
 * filter except the last, and drawFrame renders through those pairs, returning -1 until they
 * exist. A shared lock keeps drawing, reallocation and release from overlapping, and every GL call
 * needs the caller's context to be current.
 */
package com.ralviria.recordlib.service.hardware.filter;

import static android.opengl.GLES20.*;

import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;

import java.util.List;

public class KSYImageGroupFilter extends KSYImageFilter {
	
	protected List filters;
  protected int[] framebuffers = null, textures = null;
  private int width = -1, height = -1;

  private final Object lock = new Object();
	
	public KSYImageGroupFilter(List filters) {
		this.filters = filters;
	}
	
	@Override
	public int drawFrame(int texId, float[] _gLCubeBuffer) {
		int renderId = texId;
		synchronized(lock) {
      if (framebuffers == null || textures == null) return -1;
      try {
        int size = filters.size();
        for (int i = 0; i < size; i++) {
          KSYImageFilter filter = (KSYImageFilter) filters.get(i);
          boolean isNotLast = i < size - 1;
          // With three filters, filter 0 draws into framebuffer 0, filter 1 reads texture 0 into
          // framebuffer 1, and filter 2 reads texture 1 and draws to whatever framebuffer is bound
          // after the unbind, the default one.
          if (i == 0 && isNotLast) {
            glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[i]);
          } else if (isNotLast) {
            glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[i]);
          }
          if (i == 0) {
            // Only the first filter gets the vertex coordinates; later ones get just the previous
            // output texture through drawTexture.
            filter.drawFrame(renderId, _gLCubeBuffer);
          } else {
            filter.drawTexture(renderId);
          }
          if (isNotLast) {
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
          }
          if (isNotLast) {
            renderId = textures[i];
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
		}
		// Returns 1 whenever the buffers exist, including when a filter threw partway through the
		// chain.
		return 1;
	}
	
	@Override
	public void init() {
		for (Object filter : filters) {
			((KSYImageFilter)filter).init();
		}
	}

	@Override
	public void onOutputSizeChanged(int width, int height) {
		super.onOutputSizeChanged(width, height);
		synchronized(lock) {
      int size = filters.size();
      for (int i = 0; i < size; i++) {
        ((KSYImageFilter)filters.get(i)).onOutputSizeChanged(width, height);
      }
      // Existing buffers are deleted first, so every size change reallocates them at the new size.
      if (framebuffers != null) {
        releaseBuffers();
        this.width = width;
        this.height = height;
      }
      if (framebuffers == null) {
        framebuffers = new int[size - 1];
        textures = new int[size - 1];
        for (int i = 0; i < size - 1; i++) {
          glGenFramebuffers(1, framebuffers, i);
          glGenTextures(1, textures, i);
          glBindTexture(GL_TEXTURE_2D, textures[i]);
          // Each texture is an empty RGBA image of the output size, with linear sampling and edge
          // clamping, attached as its framebuffer's colour target.
          glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0,
            GL_RGBA, GL_UNSIGNED_BYTE, null);
          glTexParameterf(GL_TEXTURE_2D,
            GL_TEXTURE_MIN_FILTER, GL_LINEAR);
          glTexParameterf(GL_TEXTURE_2D,
            GL_TEXTURE_MAG_FILTER, GL_LINEAR);
          glTexParameterf(GL_TEXTURE_2D,
            GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
          glTexParameterf(GL_TEXTURE_2D,
            GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

          glBindFramebuffer(GL_FRAMEBUFFER, framebuffers[i]);
          glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0,
            GL_TEXTURE_2D, textures[i], 0);

          glBindTexture(GL_TEXTURE_2D, 0);
          glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }
      }
    }
	}

    @Override
    public void setFlipHorizontal(boolean flipHorizontal) {
        if (filters != null) {
            for (Object filter : filters) {
                ((KSYImageFilter)filter).setFlipHorizontal(flipHorizontal);
            }
        }
    }

  public void releaseBuffers() {
    synchronized(lock) {
      if (textures != null) {
        glDeleteTextures(textures.length, textures, 0);
        textures = null;
      }
      if (framebuffers != null) {
        glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
        framebuffers = null;
      }
    }
  }

	@Override
	public void onDestroy() {
		synchronized(lock) {
      for (Object filter : filters) {
        ((KSYImageFilter)filter).destroy();
      }
      // Children are destroyed before the shared buffers are deleted, all under the lock so no
      // draw runs in between.
      releaseBuffers();
    }
	}
}
