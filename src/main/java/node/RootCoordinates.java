package node;

import layout.Coordinates;

/** The coordinates of the root of the view tree. */
public interface RootCoordinates extends Coordinates {
}
