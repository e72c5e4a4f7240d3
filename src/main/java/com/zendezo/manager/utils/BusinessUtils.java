/*
 * Prices a field booking from its start time and duration in hours, either at one flat cost or
 * across priced time spans, halving the total when is_half is 1.
 */
package com.zendezo.manager.utils;

import com.zendezo.manager.model.SpanFee;
import com.zendezo.manager.model.Square;

public class BusinessUtils {

    public static float calculateFee(Square field, double duration, int field_hour, int field_min, int is_half){

        float ifee = 0.0f;
        double iduration = duration;
        // Start as fractional hours: 9:30 gives 9 + 30/60 = 9.5.
        float fieldTime = field_hour + field_min / 60f;
        if(!field.fee_mode.equals("0")){        // 非统一定价
            for(SpanFee spanFee: field.span_fee){
                float begin_time = Float.valueOf(spanFee.begin);
                if(!(fieldTime >= begin_time) || !(fieldTime <= Float.valueOf(spanFee.end)))
                    continue;
                float end_time = Float.valueOf(spanFee.end);
                // Bill at most up to the span's end, then carry on from it; e.g. start 9.5, 2
                // hours left, span 9 to 12 at 100 gives 2 × 100 = 200 and ends the loop.
                double timespan = Math.min(end_time - fieldTime, iduration);
                ifee += Float.valueOf(spanFee.cost) * timespan;
                iduration -= timespan;
                fieldTime = end_time;
                if(iduration <= 0)
                    break;
            }
        } else {
            ifee = (float) (Float.valueOf(field.cost) * iduration);
        }

        return is_half == 1 ? ifee/2 : ifee;

    }
}
