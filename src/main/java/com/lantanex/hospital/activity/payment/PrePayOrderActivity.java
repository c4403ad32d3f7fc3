/*
 * Shows a screen of prescriptions awaiting payment. onCreate binds the views, then
 * initPrepPayOrder parses an embedded XML response with a pull parser, fills RecipeInfo objects
 * through reflection, and binds them to a list whose rows open PrePayOrderDetailActivity with the
 * tapped item. initPerson fills personList, which choosePerson later shows in a drop-down popup
 * over a dimmed window; picking an entry only rewrites the patient label. The bound view fields
 * stay null until ButterKnife.inject runs, so every method that touches them must run after that
 * call in onCreate.
 */
package com.lantanex.hospital.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.prePayOrder.Person;
import com.lantanex.hospital.bean.prePayOrder.PrePayOrderResponse;
import com.lantanex.hospital.bean.prePayOrder.RecipeInfo;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class PrePayOrderActivity extends Activity {

    @InjectView(R.id.activity_title)
    TextView title;
    @InjectView(R.id.backicon)
    View backicon;
    @InjectView(R.id.patient_name)
    TextView patientName;
    @InjectView(R.id.prepay_total_size)
    TextView totalSize;
    @InjectView(R.id.listview)
    ListView listView;
    /**
     * Filled once by initPerson during onCreate and read by position by the popup adapter and its
     * click listener, so its order is the order shown in the popup.
     */
    ArrayList<Person> personList = new ArrayList<>();
    private Dialog loadingDialog;

    @OnClick(R.id.backicon)
    public void backOperation() {
        finish();
    }

    /**
     * Order matters here: inject must come before both calls, because initPrepPayOrder writes into
     * totalSize and listView. initPerson can run last since personList is only read when the popup
     * opens.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay_order);
        ButterKnife.inject(this);
        title.setText("待缴费处方");
        patientName.setText("就诊人： 张三");
        initPrepPayOrder();

        initPerson();

    }

    /**
     * Pairs the two arrays by index, so they must stay the same length: extra cardNos entries are
     * ignored, and a shorter cardNos throws ArrayIndexOutOfBoundsException.
     */
    private void initPerson() {
        String[] persons = {"张三", "李四", "王五"};
        String[] cardNos = {"10000000001", "10000000002", "10000000003"};

        for (int i = 0; i < persons.length; i++) {
            Person person = new Person();
            person.name = persons[i];
            person.cardNo = cardNos[i];
            personList.add(person);
        }
    }

    /**
     * Builds response from the embedded XML, then shows its count and list. Everything sits in one
     * try, so any parse or reflection exception skips the rest of the UI setup and leaves the list
     * without an adapter.
     */
    private void initPrepPayOrder() {
        PrePayOrderResponse response = new PrePayOrderResponse();
        response.payOrderList = new ArrayList<>();
        Object recipe = null;
        Class clazz = null;
        try {
            /**创建XmlPullParser解析器 */
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<dataResponse>\n    <result>\n        <recipeInfo>\n            <birthday></birthday>\n            <deptID>2013</deptID>\n            <deptName>皮肤科门诊</deptName>\n            <diagnosis></diagnosis>\n            <doctorID>0697</doctorID>\n            <doctorName>赵六</doctorName>\n            <fee>142.38</fee>\n            <hospitalId></hospitalId>\n            <idCardNo></idCardNo>\n            <medicalType></medicalType>\n            <patientName></patientName>\n            <presDate>2017-09-04</presDate>\n            <presType></presType>\n            <recipeSEQ>51943480</recipeSEQ>\n            <recipeVersion>5285321</recipeVersion>\n            <seeID>20170918829</seeID>\n            <sex></sex>\n            <specificNo></specificNo>\n            <tel></tel>\n        </recipeInfo>\n        <recipeInfo>\n            <birthday></birthday>\n            <deptID>2013</deptID>\n            <deptName>皮肤科门诊</deptName>\n            <diagnosis></diagnosis>\n            <doctorID>0697</doctorID>\n            <doctorName>赵六</doctorName>\n            <fee>39</fee>\n            <hospitalId></hospitalId>\n            <idCardNo></idCardNo>\n            <medicalType></medicalType>\n            <patientName></patientName>\n            <presDate>2017-09-04</presDate>\n            <presType></presType>\n            <recipeSEQ>51943492</recipeSEQ>\n            <recipeVersion>5285354</recipeVersion>\n            <seeID>20170918829</seeID>\n            <sex></sex>\n            <specificNo></specificNo>\n            <tel></tel>\n        </recipeInfo>\n        <recipeInfo>\n            <birthday></birthday>\n            <deptID>2013</deptID>\n            <deptName>皮肤科门诊</deptName>\n            <diagnosis></diagnosis>\n            <doctorID>0697</doctorID>\n            <doctorName>赵六</doctorName>\n            <fee>19</fee>\n            <hospitalId></hospitalId>\n            <idCardNo></idCardNo>\n            <medicalType></medicalType>\n            <patientName></patientName>\n            <presDate>2017-09-04</presDate>\n            <presType></presType>\n            <recipeSEQ>51943499</recipeSEQ>\n            <recipeVersion>5285371</recipeVersion>\n            <seeID>20170918829</seeID>\n            <sex></sex>\n            <specificNo></specificNo>\n            <tel></tel>\n        </recipeInfo>\n    </result>\n    <resultCode>0</resultCode>\n    <resultMessage>成功</resultMessage>\n</dataResponse>"));
            // The loop walks events until END_DOCUMENT and handles only START_TAG and END_TAG;
            // text and other events simply fall through to parser.next().
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String localName = parser.getName();
                        if (localName.equals("resultCode")) {
                            // nextText reads the element's text and leaves the parser on its
                            // END_TAG, so the following next() moves past it and the END_TAG
                            // branch never sees elements read this way.
                            response.resultCode = parser.nextText();
                        } else if (localName.equals("resultMessage")) {
                            response.resultMessage = parser.nextText();
                        } else if (localName.equals("recipeInfo")) {
                            // Each recipeInfo start tag begins a fresh object; the field tags that
                            // follow are written into it, and the same reference is added to the
                            // list at the matching end tag. Field tags are only valid after this
                            // branch has run once, since recipe and clazz start as null.
                            recipe = Class.forName(RecipeInfo.class.getName()).newInstance();
                            clazz = Class.forName(RecipeInfo.class.getName()).newInstance().getClass();
                        } else if (localName.equals("deptID") || localName.equals("deptName") || localName.equals("doctorID")
                                || localName.equals("doctorName") || localName.equals("fee") || localName.equals("presDate")
                                || localName.equals("recipeSEQ") || localName.equals("seeID") || localName.equals("specificNo")
                                || localName.equals("recipeVersion")) {// RecipeInfo 属性

                            // The tag name is used directly as a declared field name of
                            // RecipeInfo, and the text is stored as a String. Each listed name
                            // must therefore match a String field exactly, or getDeclaredField or
                            // set throws. Empty elements such as specificNo store an empty string.
                            Field fidld = clazz.getDeclaredField(localName);// 获取对象对应的成员变量
                            fidld.setAccessible(true);
                            fidld.set(recipe, parser.nextText());
                        }
                        break;
                    // End tags reached here are only those not consumed by nextText: recipeInfo,
                    // result, dataResponse, and skipped empty elements such as birthday.
                    case XmlPullParser.END_TAG:
                        localName = parser.getName();
                        // 遇到recipeInfo结束节点时，将当前处方加入列表
                        if (localName.equals("recipeInfo")) {
                            // The embedded XML has three recipeInfo blocks, so this runs three
                            // times and payOrderList ends with three entries in document order.
                            response.payOrderList.add((RecipeInfo) recipe);
                        }
                        break;
                }

                event = parser.next();
            }
            // For the embedded data this shows a count of 3.
            totalSize.setText("待缴费处方 共" + response.payOrderList.size() + "条记录");
            listView.setAdapter(new ArrayAdapter<RecipeInfo>(getBaseContext(), R.layout.listview_index_item, response.payOrderList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reads from response.payOrderList, the same list handed to the adapter, so
                    // positions line up with the adapter's count.
                    RecipeInfo recipeInfo = response.payOrderList.get(position);

                    ViewHolder viewHolder = null;
                    // A row is inflated only when no recycled view is offered. A recycled view
                    // carries its ViewHolder as its tag, which saves repeating the view lookups on
                    // every bind.
                    if (convertView == null) {
                        convertView = View.inflate(getContext(), R.layout.item_prepayorder_listview, null);
                        viewHolder = new ViewHolder(convertView);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }

                    viewHolder.subject_name.setText(recipeInfo.deptName);
                    viewHolder.doctor_name.setText(recipeInfo.doctorName + "医生");
                    viewHolder.date.setText(recipeInfo.presDate);
                    // fee holds the raw text from the XML, so it shows exactly as written, for
                    // example 142.38 or 39, with no formatting.
                    viewHolder.fee.setText(recipeInfo.fee);
                    return convertView;
                }
            });

            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getBaseContext(), PrePayOrderDetailActivity.class);
                    // Passes the whole RecipeInfo object; this putExtra overload requires
                    // RecipeInfo to be Serializable or Parcelable.
                    intent.putExtra("prepayOrder", response.payOrderList.get(position));
                    startActivity(intent);
                }
            });
        } catch (Exception e) {

        }


    }

    @OnClick(R.id.choosePerson)
    public void choosePerson() {
        // Inflates a fresh popup on every call; this local listView shadows the field and belongs
        // to the popup layout.
        View view = View.inflate(this, R.layout.view_chooseperson_popupwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setAdapter(new ArrayAdapter<Person>(getBaseContext(), R.layout.item_chooseperson_listview, personList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                Person person = personList.get(position);

                PersonViewHolder personViewHolder = null;
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_chooseperson_listview, null);
                    personViewHolder = new PersonViewHolder(convertView);
                    convertView.setTag(personViewHolder);
                } else {
                    personViewHolder = (PersonViewHolder) convertView.getTag();
                }
                personViewHolder.personName.setText(person.name);
                personViewHolder.cardNo.setText("健康卡号： " + person.cardNo);
                return convertView;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates only the label text and closes the popup, which in turn restores full
                // opacity through the dismiss listener.
                Person person = personList.get(position);
                patientName.setText("就诊人： " + person.name);
                window.dismiss();
            }
        });
        // Focusable and outside-touchable, together with the background drawable set below, let a
        // touch outside the popup or the back key dismiss it.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.background_light)));
        window.showAsDropDown(findViewById(R.id.title_bar));
        // Dims the activity window to 40% opacity while the popup is open. The dismiss listener
        // below sets it back to 1, covering both a row pick and an outside dismissal.
        backgroundAlpha(0.4f);
        //添加pop窗口关闭事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);

            }
        });
    }

    /**
     * Changes the whole activity window's alpha through its layout attributes, from 0
     * (transparent) to 1 (opaque). The attributes must be written back with setAttributes for the
     * change to take effect.
     */
    public void backgroundAlpha(float bgAlpha)

    {

        WindowManager.LayoutParams parmas = getWindow().getAttributes();

        parmas.alpha = bgAlpha;

        getWindow().setAttributes(parmas);

    }


    /**
     * Caches the two text views of one popup row; ButterKnife binds them once per inflated row,
     * and they are then reused through the row's tag.
     */
    class PersonViewHolder {
        @InjectView(R.id.choosePerson_person_name)
        public TextView personName;
        @InjectView(R.id.choosePerson_cardno)
        public TextView cardNo;

        public PersonViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the four text views of one prescription row, bound once per inflated
     * item_prepayorder_listview row.
     */
    class ViewHolder {
        @InjectView(R.id.prepay_subject_name)
        public TextView subject_name;
        @InjectView(R.id.prepay_doctor_name)
        public TextView doctor_name;
        @InjectView(R.id.prepay_presDate)
        public TextView date;
        @InjectView(R.id.prepay_fee)
        public TextView fee;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
