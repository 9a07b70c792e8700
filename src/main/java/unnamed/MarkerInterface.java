package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker only: it adds no members to CollectionMarker.
 */
public interface MarkerInterface extends KMappedMarker
{
}
