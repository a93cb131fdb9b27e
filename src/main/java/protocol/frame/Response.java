package protocol.frame;

/**
 * Marker with no members; listeners check the concrete class to read fields.
 */
public interface Response
{
    // Used when a response is received from the device
    // All received frames should implement this interface
}
