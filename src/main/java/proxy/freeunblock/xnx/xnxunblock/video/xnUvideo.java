package proxy.freeunblock.xnx.xnxunblock.video;

// the xnxx screen: all of Xuvideo, with its own home page
public class xnUvideo extends Xuvideo {

    public xnUvideo() {
        homeUrl = "https://www.xnxx.com/";
    }
}
