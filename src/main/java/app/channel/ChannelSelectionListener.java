package app.channel;

public interface ChannelSelectionListener {
    
}
