/*
 * Channel that is not a favourite by default and also stores the service number passed as
 * serviceChNo.
 */
package app.channel;

public class ServiceChannel extends BaseChannel {

    public String serviceNumber;

    public ServiceChannel(int id, String name, String extraKeyword, String serviceChNo) {
        super(id, name, extraKeyword, false);
        this.serviceNumber = serviceChNo;
    }

}
