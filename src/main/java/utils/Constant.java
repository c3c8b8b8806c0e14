package utils;

//  Constant file contain all static variables
public class Constant
{
    // Web service api link
    public static String url = "http://www.appcatalog.example/adminpanel1/api/app/get_all_apps";
}
