package pay;

public class PayFlags {
    public static int flag;
}
