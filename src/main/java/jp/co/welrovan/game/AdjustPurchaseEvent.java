/*
 * Maps store product ids to Adjust event tokens and prices for purchase tracking. Three
 * package-private lookups each build their own static catalogue on the first call. Each then scans
 * it in order and returns the first entry whose product id equals the argument, or null when none
 * does. The main catalogue holds numbered products, the side-story one holds chapter products, and
 * the bonus one starts empty. Entry fields are set only in the constructor and exposed only
 * through getters.
 */
package jp.co.welrovan.game;

import java.util.ArrayList;
import java.util.List;

public class AdjustPurchaseEvent {
    private String productId;
    private String adjustToken;
    private double price;

    /**
     * Built lazily by getPurchaseEvent and stays null until the first lookup.
     */
    private static List<AdjustPurchaseEvent> list;
    static AdjustPurchaseEvent getPurchaseEvent(String productId){
        // The first call fills the list; later calls skip this block and reuse the same eight
        // entries.
        if(list==null){
            list = new ArrayList<>();
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_001","4sjr1t",120 ));
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_002","iv8mxz",600));
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_003","5h1kj3",1080));
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_004","gjze8s",2000));
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_005","2byv4q",3000));
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_006","wluq59",4800));
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_007","lu329g",6800));
            list.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_008","6hxlwy",9800));
        }

        // A linear scan: the id ending _003 passes the first two entries and returns the third,
        // whose price is 1080. A null productId never matches, since equals(null) is false, so it
        // yields null.
        for(AdjustPurchaseEvent data : list){
            if(data.getProductId().equals(productId)) return data;
        }

        return null;
    }

    private static List<AdjustPurchaseEvent> sideStorylist;
    /**
     * Same build-once-then-scan pattern over the side-story catalogue. Ids ending _all are priced
     * apart from their numbered parts, for example 3002_1_all at 480 against 240 each for 3002_1_1
     * and 3002_1_2, so the caller gets whichever entry the exact id names.
     */
    static AdjustPurchaseEvent getSideStoryPurchaseEvent(String productId){
        if(sideStorylist==null){
            sideStorylist = new ArrayList<>();
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3001_1_1","fh13ic",360 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3001_2_1","u7qqtv",360 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3001_3_1","dzp747",360 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_1_all","jvovyk",480 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_1_1","8iggl8",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_1_2","lsfib2",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_2_all","u65czc",480 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_2_1","hrr4x3",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_2_2","uhb1ut",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_3_all","xme31n",480 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_3_1","50w481",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3002_3_2","9dbkz2",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_1_all","e157q2",480 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_1_1","kv7lo0",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_1_2","si38vt",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_2_all","s0offb",480 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_2_1","sz6uto",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_2_2","cuhed2",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_3_all","4bx03a",480 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_3_1","4cefhz",240 ));
            sideStorylist.add( new AdjustPurchaseEvent("jp.co.welrovan.deliciouskiss2nd_sidestory_3003_3_2","pa6ofu",240 ));
        }

        for(AdjustPurchaseEvent data : sideStorylist){
            if(data.getProductId().equals(productId)) return data;
        }

        return null;
    }

    private static List<AdjustPurchaseEvent> bonusStorylist;
    /**
     * The list is created here with no entries, and the scan then works as in the other two
     * lookups.
     */
    static AdjustPurchaseEvent getBonusStoryPurchaseEvent(String productId){
        if(bonusStorylist==null){
            bonusStorylist = new ArrayList<>();
        }

        for(AdjustPurchaseEvent data : bonusStorylist){
            if(data.getProductId().equals(productId)) return data;
        }

        return null;
    }

    /**
     * Package-private, so entries can be made only inside this package. The price is stored as
     * given, with no currency attached here.
     */
    AdjustPurchaseEvent(String productId,String adjustToken,double price){
        this.productId = productId;
        this.adjustToken = adjustToken;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getAdjustToken() {
        return adjustToken;
    }

    public double getPrice() {
        return price;
    }
}
