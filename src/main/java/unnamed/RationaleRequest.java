package unnamed;

import permissions.dispatcher.PermissionRequest;

/** Shown a rationale for the permissions, the user goes on (proceed) or gives up (cancel). */
public interface RationaleRequest extends PermissionRequest {
}
