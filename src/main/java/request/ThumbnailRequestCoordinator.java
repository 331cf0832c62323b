package request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

// States: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed.
public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    /**
     * Every state read and change happens under this shared lock, including calls out to the child
     * requests and the parent.
     */
    public final Object lock;
    public final RequestCoordinator parentCoordinator;
    /**
     * Both requests must be assigned before begin, clear, pause or any check, since they are
     * dereferenced without null checks.
     */
    public volatile Request thumbRequest;
    public volatile Request fullRequest;
    public int fullState;
    public int thumbState;

    public ThumbnailRequestCoordinator(Object obj, RequestCoordinator requestCoordinator) {
        // Both start cleared (3), so isCleared is true until begin.
        this.fullState = 3;
        this.thumbState = 3;
        this.lock = obj;
        this.parentCoordinator = requestCoordinator;
    }

    @Override
    public final boolean isEquivalentTo(Request request2) {
        if (!(request2 instanceof ThumbnailRequestCoordinator)) {
            return false;
        }
        ThumbnailRequestCoordinator thumbnailRequestCoordinator = (ThumbnailRequestCoordinator) request2;
        if (fullRequest.isEquivalentTo(thumbnailRequestCoordinator.fullRequest) && thumbRequest.isEquivalentTo(thumbnailRequestCoordinator.thumbRequest)) {
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            fullState = 3;
            fullRequest.clear();
            // The full request is always cleared; the thumbnail only if it had left the cleared
            // state.
            if (thumbState != 3) {
                thumbState = 3;
                thumbRequest.clear();
            }
        }
    }

    @Override
    public final void onRequestSuccess(Request request2) {
        synchronized (lock) {
            if (request2.equals(fullRequest)) {
                fullState = 4;
            } else if (request2.equals(thumbRequest)) {
                thumbState = 4;
            }
            RequestCoordinator requestCoordinator = parentCoordinator;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestSuccess(this);
            }
        }
    }

    @Override
    public final void begin() {
        synchronized (lock) {
            // Only the full request starts here; the thumbnail starts only after the full request
            // fails.
            if (fullState != 1) {
                fullState = 1;
                fullRequest.begin();
            }
        }
    }

    @Override
    public final boolean canSetImage(Request request2) {
        int state;
        boolean z2 = false;
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parentCoordinator;
            if (requestCoordinator == null || requestCoordinator.canSetImage(this)) {
                // Until the full request fails, only it may set the image. After that the
                // thumbnail may, once it has completed or failed.
                if (fullState != 5 ? request2.equals(fullRequest) : request2.equals(thumbRequest) && ((state = this.thumbState) == 4 || state == 5)) {
                    z2 = true;
                }
            }
        }
        return z2;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request2) {
        boolean z;
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parentCoordinator;
            // Only the full request's status changes are passed on.
            z = (requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this)) && request2.equals(fullRequest);
        }
        return z;
    }

    @Override
    public final void onRequestFailed(Request request2) {
        synchronized (lock) {
            // A full failure is not reported upward: it starts the thumbnail instead, unless that
            // is already running. Only a thumbnail failure reaches the parent.
            if (!request2.equals(thumbRequest)) {
                fullState = 5;
                if (thumbState != 1) {
                    thumbState = 1;
                    thumbRequest.begin();
                    return;
                }
                return;
            }
            thumbState = 5;
            RequestCoordinator requestCoordinator = parentCoordinator;
            if (requestCoordinator != null) {
                requestCoordinator.onRequestFailed(this);
            }
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parentCoordinator;
            root = requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (lock) {
            z = fullRequest.isAnyResourceSet() || thumbRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request request2) {
        boolean z = false;
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parentCoordinator;
            // The request argument is ignored; only the parent decides.
            if (requestCoordinator == null || requestCoordinator.canNotifyCleared(this)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (lock) {
            // Either request completing counts as complete, while isCleared needs both cleared.
            z = fullState == 4 || thumbState == 4;
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (lock) {
            z = fullState == 1 || thumbState == 1;
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (lock) {
            if (fullState == 1) {
                fullState = 2;
                fullRequest.pause();
            }
            if (thumbState == 1) {
                thumbState = 2;
                thumbRequest.pause();
            }
        }
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (lock) {
            z = fullState == 3 && thumbState == 3;
        }
        return z;
    }
}
