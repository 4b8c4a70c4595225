/*
 * Exposes one sample's float value, its SampleDetails and a long timestamp.
 */
package unnamed;

public interface TimedSample2
{
	float getValue();
	
	SampleDetails getDetails();
	
	long getTimestamp();
}
