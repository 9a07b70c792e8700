package unnamed;

/**
 * Marker only: it adds no members to CollectionMarker.
 */
public interface MarkerInterface extends CollectionMarker
{
}
