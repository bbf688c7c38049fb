package com.beldanix.cloud.util;

import com.beldanix.cloud.model.bean.BreedPigeon;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed rows for the breeding-pigeon list, which has no server call of its own. Rows of one shed
 * are kept next to each other, because the list groups consecutive rows by shed.
 */
public class BreedPigeonUtil {

    public static List<BreedPigeon> getTestList() {
        List<BreedPigeon> list = new ArrayList<>();
        list.add(new BreedPigeon("种鸽 1", "1号棚"));
        list.add(new BreedPigeon("种鸽 2", "1号棚"));
        list.add(new BreedPigeon("种鸽 3", "2号棚"));
        list.add(new BreedPigeon("种鸽 4", "2号棚"));
        list.add(new BreedPigeon("种鸽 5", "3号棚"));
        return list;
    }
}
