/*
 * Lets the user choose a date range and reports the choice to other screens through the default
 * EventBus, then closes. The preset buttons work out their range at the moment of the click. The
 * two date fields open a calendar picker that writes the picked day into the field's text. The
 * confirm button sends whatever text the two fields hold. Every outcome is a ChooseDataEven whose
 * first argument marks the kind of range: 1 for all, 2 for the last 30 days, 3 for the last 90
 * days and 4 for the custom pair.
 */
package com.midatix.tytx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.midatix.tytx.EvenBean.ChooseDataEven;
import com.midatix.tytx.R;
import com.midatix.tytx.base.xxBaseFragmentActivity;
import com.midatix.tytx.comm.xxUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_choose_time)
public class ChooseTimeActivity extends xxBaseFragmentActivity {

    /**
     * Only sets the title; the back button is wired inside InitTitle.
     */
    @Override
    protected void InitView() {
        InitTitle(reString(R.string.title_data_select));
    }

    /**
     * The start and end labels serve as both the display and the value sent on confirm, so
     * whatever text they hold becomes the event payload.
     */
    @ViewInject(R.id.id_begin_date)
    TextView tv_starttime;
    @ViewInject(R.id.id_end_date)
    TextView tv_endtime;

    @Override
    protected void InitData() {

    }

    /**
     * Each view is used only if the layout contains it, and a null title leaves the existing text.
     * The back icon finishes the activity without posting any event, so no range is reported.
     */
    public void InitTitle(String title) {
        if (findViewById(R.id.comm_title) != null) {
            if (title != null) {
                TextView titleView = (TextView) findViewById(R.id.comm_title);
                titleView.setText(title);
            }
        }
        if (findViewById(R.id.comm_back) != null) {
            ImageView back = (ImageView) findViewById(R.id.comm_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * One handler serves all six buttons and is bound by the xUtils annotation, not by
     * setOnClickListener.
     */
    @Event(value = {R.id.id_all, R.id.id_end_date, R.id.id_begin_date
            , R.id.id_last_three_month, R.id.id_last_one_month, R.id.id_ok
    })
    private void OnClick(View v) {
        // The format is used only by the two presets; ca starts at the current moment and is
        // shifted by the preset cases.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();

        switch (v.getId()) {
            // Empty start and end strings go with code 1, meaning no date limit.
            case R.id.id_all:
                EventBus.getDefault().post(new ChooseDataEven(1, "", ""));
                finish();
                break;
            case R.id.id_end_date: {
                // The three returned ints are passed in order as year, month and day to preselect
                // the picker.
                int[] date = xxUtil.reDataYMD();
                CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, so one is added. Month and day are
                                // not zero-padded, so the fifth of March shows as 3-5 after the
                                // year, unlike the padded yyyy-MM-dd text of the presets.
                                tv_endtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        });
                // setDateRange(null, null) leaves the picker without a minimum or maximum date.
                calendarDatePickerDialogFragment
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(date[0], date[1], date[2])
                        .setDateRange(null, null)
                        .setDoneText(getResources().getString(R.string.comm_sure))
                        .setCancelText(getResources().getString(R.string.dialog_cancle))
                        .setThemeDark()
                        .show(getSupportFragmentManager(), "FRAG_TAG_DATE_PICKER");
            }
            break;
            // This is the same picker as the end date but writes into the start label; both
            // dialogs use the same fragment tag.
            case R.id.id_begin_date: {
                int[] date = xxUtil.reDataYMD();
                CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment()
                        .setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
                            @Override
                            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                                tv_starttime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        });
                calendarDatePickerDialogFragment
                        .setFirstDayOfWeek(Calendar.SUNDAY)
                        .setPreselectedDate(date[0], date[1], date[2])
                        .setDateRange(null, null)
                        .setDoneText(getResources().getString(R.string.comm_sure))
                        .setCancelText(getResources().getString(R.string.dialog_cancle))
                        .setThemeDark()
                        .show(getSupportFragmentManager(), "FRAG_TAG_DATE_PICKER");
            }
            break;
            case R.id.id_last_three_month:
                // Days are subtracted, not months, so this is 90 days back from now. The end is a
                // fresh Calendar formatted at that point, which is today.
                ca.add(Calendar.DATE, -90);
                EventBus.getDefault().post(new ChooseDataEven(3, format.format(ca.getTime()), format.format(Calendar.getInstance().getTime())));
                finish();
                break;
            case R.id.id_last_one_month:
                // This goes 30 days back from now and is sent with code 2, with today as the end.
                ca.add(Calendar.DATE, -30);
                EventBus.getDefault().post(new ChooseDataEven(2, format.format(ca.getTime()), format.format(Calendar.getInstance().getTime())));
                finish();
                break;
            case R.id.id_ok:
                // The labels' text is sent as is, so a field that was never picked carries
                // whatever the layout first shows.
                EventBus.getDefault().post(new ChooseDataEven(4, tv_starttime.getText().toString(), tv_endtime.getText().toString()));
                finish();
                break;
            default:
                break;
        }
    }
}
