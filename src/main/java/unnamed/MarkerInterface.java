package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker only: it adds no members to KMappedMarker.
 */
public interface MarkerInterface extends KMappedMarker
{
}
