/*
 * Runs a full request and, only if it fails, an error request, reporting to an optional parent
 * coordinator as one request. Both state fields change under the shared lock: begin starts the
 * full request, a failure of the full request starts the error request, and success of either
 * child or failure of the error request goes to the parent. The full request may set the image
 * until it fails, after which the error request may; status changes are reported only for the full
 * request. fullRequest and errorRequest are dereferenced without checks, so both must be assigned
 * before any call.
 */
package request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

// States: 1 running, 2 paused, 3 cleared, 4 complete, 5 failed.
public final class ErrorRequestCoordinator implements RequestCoordinator, Request {
    public final Object lock;
    public final RequestCoordinator parentCoordinator;
    public volatile Request errorRequest;
    public volatile Request fullRequest;
    public int fullState;
    public int errorState;

    public ErrorRequestCoordinator(Object obj, RequestCoordinator requestCoordinator) {
        // Both states start as cleared (3), so isCleared is true before begin.
        this.fullState = 3;
        this.errorState = 3;
        this.lock = obj;
        this.parentCoordinator = requestCoordinator;
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        if (!(request instanceof ErrorRequestCoordinator)) {
            return false;
        }
        ErrorRequestCoordinator other = (ErrorRequestCoordinator) request;
        // Both child requests are dereferenced, so the other coordinator's fullRequest and
        // errorRequest must also be assigned.
        if (fullRequest.isEquivalentTo(other.fullRequest) && errorRequest.isEquivalentTo(other.errorRequest)) {
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            fullState = 3;
            fullRequest.clear();
            // The full request is always cleared; the error request only if it had left the
            // cleared state.
            if (errorState != 3) {
                errorState = 3;
                errorRequest.clear();
            }
        }
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (lock) {
            // Uses equals to tell which child finished; a request matching neither changes no
            // state but is still reported to the parent.
            if (request.equals(fullRequest)) {
                fullState = 4;
            } else if (request.equals(errorRequest)) {
                errorState = 4;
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
            // Only the full request starts here; the error request starts only after the full
            // request fails.
            if (fullState != 1) {
                fullState = 1;
                fullRequest.begin();
            }
        }
    }

    @Override
    public final boolean canSetImage(Request request) {
        int state;
        boolean z2 = false;
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parentCoordinator;
            if (requestCoordinator == null || requestCoordinator.canSetImage(this)) {
                // Until the full request fails, only it may set the image. After that the
                // error request may, once it has completed or failed.
                if (fullState != 5 ? request.equals(fullRequest) : request.equals(errorRequest) && ((state = this.errorState) == 4 || state == 5)) {
                    z2 = true;
                }
            }
        }
        return z2;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parentCoordinator;
            // Only the full request may report status changes, and only when the parent, if there
            // is one, allows this coordinator to.
            z = (requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this)) && request.equals(fullRequest);
        }
        return z;
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (lock) {
            // A full failure is not reported upward: it starts the error request instead, unless
            // that is already running. Only an error request failure reaches the parent.
            if (!request.equals(errorRequest)) {
                fullState = 5;
                // If the error request is already running (state 1), a repeated full failure
                // changes nothing more.
                if (errorState != 1) {
                    errorState = 1;
                    errorRequest.begin();
                    return;
                }
                return;
            }
            errorState = 5;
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
            // Walks up to the top coordinator; without a parent, this coordinator is the root.
            root = requestCoordinator != null ? requestCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (lock) {
            z = fullRequest.isAnyResourceSet() || errorRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        boolean z = false;
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parentCoordinator;
            // The request argument is not consulted: either child may notify cleared whenever the
            // parent allows this coordinator.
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
            // Complete when either child completed; a full failure (5) followed by an
            // error-request success (4) counts as complete.
            z = fullState == 4 || errorState == 4;
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (lock) {
            z = fullState == 1 || errorState == 1;
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (lock) {
            // Only running children are paused; a later begin restarts the full request, because
            // its state is now 2 rather than 1, but nothing here resumes the error request.
            if (fullState == 1) {
                fullState = 2;
                fullRequest.pause();
            }
            if (errorState == 1) {
                errorState = 2;
                errorRequest.pause();
            }
        }
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (lock) {
            // True only when both children are cleared; clear always resets fullState, and a fresh
            // coordinator starts in this state.
            z = fullState == 3 && errorState == 3;
        }
        return z;
    }
}
