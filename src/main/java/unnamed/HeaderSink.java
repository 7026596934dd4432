/*
 * Extends RequestProvider with a single put method taking a string key and a string value.
 */
package unnamed;

public  interface HeaderSink extends RequestProvider
{
    public  void put(String key, String value) ;
}
