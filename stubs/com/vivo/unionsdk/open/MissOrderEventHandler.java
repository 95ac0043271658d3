// Stand-in for the vivo union SDK: gets the orders that were paid but not yet delivered.
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    void process(List orderResultInfos);
}
