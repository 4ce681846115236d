/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package app.channel;

public interface ChannelFilter {

}
