/*
 * Shows the line items of one unpaid prescription and hands them on to payment. onCreate reads the
 * RecipeInfo passed in, fills the header and calls initPrepPayOrder. That method pull-parses an
 * XML response from a string literal into a PrePayOrderDetailResponse, fills RecipeDetails fields
 * by reflection, sums their cost into myTotalFee and binds the items to the list. payOrder later
 * forwards info, the parsed response, the sequence number and the formatted total to
 * OrderPayActivity, so it relies on initPrepPayOrder having run first.
 */
package com.lantanex.hospital.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantanex.hospital.R;
import com.lantanex.hospital.bean.prePayOrder.PrePayOrderDetailResponse;
import com.lantanex.hospital.bean.prePayOrder.RecipeDetails;
import com.lantanex.hospital.bean.prePayOrder.RecipeInfo;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PrePayOrderDetailActivity extends Activity {

    @InjectView(R.id.listview) ListView listView;

    @InjectView(R.id.detail_total_size) TextView totalSize;
    @InjectView(R.id.payorder_detail_patient_name) TextView patientName;
    @InjectView(R.id.payorder_detail_recipeSEQ) TextView recipeSEQ;
    @InjectView(R.id.payorder_detail_cost) TextView totalCost;
    @InjectView(R.id.activity_title) TextView title;

    //status
    private String currentCEQ;
    /**
     * Set once in onCreate from the "prepayOrder" extra and passed unchanged to OrderPayActivity
     * by payOrder.
     */
    private RecipeInfo info;
    private Dialog loadingDialog;

    @OnClick(R.id.backicon)
    public void backOperation() {
        finish();
    }

    /**
     * Running sum of every item's cost, built in initPrepPayOrder; it starts at zero and is only
     * ever added to, so the sum is correct because initPrepPayOrder runs once per instance, from
     * onCreate.
     */
    double myTotalFee = 0d;
    @OnClick(R.id.payOrder_btn)
    public void payOrder() {

        //保留2位小数
        DecimalFormat format = new DecimalFormat("0.00");
        // HALF_UP rounds a trailing 5 away from zero, so 0.125 becomes "0.13"; the format in
        // initPrepPayOrder keeps DecimalFormat's default half-even mode and would show "0.12" for
        // the same value.
        format.setRoundingMode(RoundingMode.HALF_UP);

        Intent intent = new Intent(getBaseContext(), OrderPayActivity.class);
        intent.putExtra("prepayOrder", info);
        // response is null until initPrepPayOrder assigns it, and it holds only the items parsed
        // so far if parsing threw part way.
        intent.putExtra("detail", response);
        intent.putExtra("currentCEQ", currentCEQ);
        // The total travels as text; for the three parsed items 139.18 + 3.2 + 9.0000 = 151.38,
        // sent as "151.38".
        intent.putExtra("myTotalFee", format.format(myTotalFee));
        startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay_order_detail);
        // Injection must follow setContentView, because the generated injector looks up each id in
        // the inflated layout and requires it to exist.
        ButterKnife.inject(this);


        //得到数据
        info = (RecipeInfo) getIntent().getSerializableExtra("prepayOrder");

        patientName.setText("王小明");
        // The caller must supply a RecipeInfo under "prepayOrder"; without it info is null and
        // this line throws before the list is built.
        currentCEQ = info.recipeSEQ;
        recipeSEQ.setText(info.recipeSEQ);
        //顶部
        title.setText("待缴费处方明细");

        //初始化数据
        initPrepPayOrder();

    }

    /**
     * Assigned by initPrepPayOrder, then read again by the list adapter's getView and by payOrder.
     */
    PrePayOrderDetailResponse response;

    //接口对接，目前是写死一个数据
    private void initPrepPayOrder() {
        try {

            // Declared final so the anonymous adapter below can use it; with no rounding mode set
            // it rounds half-even, and 3.2 formats as "3.20".
            final DecimalFormat format = new DecimalFormat("0.00");

            //假设这里得到了list
            response = new PrePayOrderDetailResponse();
            // The list exists before parsing starts so the END_TAG branch can append to it through
            // the local alias below.
            response.payOrderDetailList = new ArrayList<>();
            List<RecipeDetails> payOrderDetailList = response.payOrderDetailList;

            // detail and c are set at each recipeDetails start tag and used by the field tags that
            // follow, so field tags are expected only inside a recipeDetails element.
            RecipeDetails detail = null;
            Class c = null;
            XmlPullParser parser = Xml.newPullParser();
            String result = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n" +
                    "<dataResponse>\n" +
                    "    <result>\n" +
                    "        <recipeDetails>\n" +
                    "            <code>23362</code>\n" +
                    "            <cost>139.18</cost>\n" +
                    "            <name>他克莫司软膏</name>\n" +
                    "            <num>1</num>\n" +
                    "            <price>139.18</price>\n" +
                    "            <quantity>1</quantity>\n" +
                    "            <recipeSEQ>51943480</recipeSEQ>\n" +
                    "            <remark></remark>\n" +
                    "            <spec>10g/支</spec>\n" +
                    "            <unit>支</unit>\n" +
                    "        </recipeDetails>\n" +
                    "        <recipeDetails>\n" +
                    "            <code>053012</code>\n" +
                    "            <cost>3.2</cost>\n" +
                    "            <name>维生素C片</name>\n" +
                    "            <num>2</num>\n" +
                    "            <price>0.03</price>\n" +
                    "            <quantity>100</quantity>\n" +
                    "            <recipeSEQ>51943480</recipeSEQ>\n" +
                    "            <remark></remark>\n" +
                    "            <spec>0.1g/片</spec>\n" +
                    "            <unit>片</unit>\n" +
                    "        </recipeDetails>\n" +
                    "        <recipeDetails>\n" +
                    "            <code>*110201</code>\n" +
                    "            <cost>9.0000</cost>\n" +
                    "            <name>普通门诊诊查费</name>\n" +
                    "            <num>999</num>\n" +
                    "            <price>9.0000</price>\n" +
                    "            <quantity>1</quantity>\n" +
                    "            <recipeSEQ>51943480</recipeSEQ>\n" +
                    "            <remark></remark>\n" +
                    "            <spec></spec>\n" +
                    "            <unit>次</unit>\n" +
                    "        </recipeDetails>\n" +
                    "    </result>\n" +
                    "    <resultCode>0</resultCode>\n" +
                    "    <resultMessage>成功</resultMessage>\n" +
                    "</dataResponse>\n";
            parser.setInput(new StringReader(result));
            //得到当前读取事件 如START_DOCUMENT开始事件
            int eventType = parser.getEventType();
            //当不是读取文件末尾时 一直执行
            while (eventType != XmlPullParser.END_DOCUMENT) {
                //通过eventType分支
                switch (eventType) {
                    //通过判断类型  可以看JavaDoc对应信息
                    case XmlPullParser.START_TAG:
                        //parser.nextText() 读取当前节点下的文本信息
                        String name = parser.getName();

                        // nextText returns the element's text and leaves the parser on that
                        // element's end tag; the next() at the loop bottom then steps past it, so
                        // the END_TAG branch never sees these leaf elements.
                        if (name.equals("resultCode")) {
                            response.resultCode = parser.nextText();
                        } else if (name.equals("resultMessage")) {
                            response.resultMessage = parser.nextText();
                        } else if (name.equals("recipeDetails")) {
                            //如果遇到recipeDetails节点 创建实例
                            Class aClass = Class.forName(RecipeDetails.class.getName());
                            // Every recipeDetails element gets a fresh instance, so items never
                            // share field values.
                            Object newInstance = aClass.newInstance();

                            Class cTmp = Class.forName(RecipeDetails.class.getName());
                            Object newInstanceTmp = cTmp.newInstance();
                            // c ends up as the RecipeDetails class, taken from a second instance;
                            // it is used only for the getDeclaredField lookups below.
                            c = newInstanceTmp.getClass();
                            detail = (RecipeDetails) newInstance;
                        } else if (name.equals("code")|| name.equals("cost")|| name.equals("name")|| name.equals("num")|| name.equals("price")
                                    || name.equals("quantity")|| name.equals("recipeSEQ")|| name.equals("remark")|| name.equals("spec")
                                    || name.equals("unit")) {
                            // Each listed tag must name a field declared in RecipeDetails itself,
                            // or getDeclaredField throws NoSuchFieldException; setAccessible
                            // allows non-public fields, and the field must accept a String, since
                            // <cost>3.2</cost> stores cost as "3.2".
                            Field field = c.getDeclaredField(name);
                            field.setAccessible(true);
                            field.set(detail, parser.nextText());
                        }

                        break;
                    case XmlPullParser.END_TAG:  //recipeDetails节点结束时加入列表
                        if (parser.getName().equals("recipeDetails")) {
                            // Adding at the end tag means an item enters the list only after all
                            // its child fields have been set.
                            payOrderDetailList.add(detail);
                        }
                        break;

                    default:
                        break;
                }
                //调用next()函数 如果不调用下面执行的是默认模式 这样会一直循环 一定不能忘记调用下面函数
                eventType = parser.next();

            }
            System.out.println(response);

            // resultCode must have been parsed, since it is dereferenced here; only "0" computes
            // the total, so any other code leaves myTotalFee at 0 and the cost label untouched.
            if (response.resultCode.equals("0")) {  //成功
                for (RecipeDetails rd : response.payOrderDetailList) {
                    // A cost that isn't numeric throws NumberFormatException, which jumps to the
                    // catch and skips the label and list setup below.
                    myTotalFee += Double.parseDouble(rd.cost);
                }
                totalCost.setText(format.format(myTotalFee));
            }


            // With the three parsed items this reads "处方明细 共3条记录".
            totalSize.setText("处方明细 共" + response.payOrderDetailList.size() + "条记录");

            // The layout id given to ArrayAdapter is not used for rows because getView inflates
            // its own; the row count comes from payOrderDetailList.
            listView.setAdapter(new ArrayAdapter<RecipeDetails>(getBaseContext(), R.layout.item_prepayorder_detail_listview, response.payOrderDetailList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {

                    RecipeDetails detail = response.payOrderDetailList.get(position);
                    ViewHolder viewHolder;
                    // Rows are recycled: a new view gets a ViewHolder stored in its tag and a
                    // reused view returns it, so the child views are looked up once per row view.
                    if (convertView == null) {
                        convertView = View.inflate(getContext(), R.layout.item_prepayorder_detail_listview, null);
                        viewHolder = new ViewHolder(convertView);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }

                    viewHolder.medicalName.setText(detail.name);
                    // getView runs later, during layout and outside the try block, so a bad number
                    // here is not caught by it; price "0.03" with unit 片 gives "0.03元 /片", and
                    // cost "3.2" gives "共 3.20 元".
                    String price = format.format(Double.parseDouble(detail.price));
                    String cost = format.format(Double.parseDouble(detail.cost));
                    viewHolder.medicalQuantity.setText(price + "元 /" + detail.unit);
                    viewHolder.medicalCost.setText("共 " + cost + " 元");

                    return convertView;
                }
            });
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });

        } catch (Exception e) {
            // Any parsing, reflection or number error lands here; only its message is printed, and
            // every setup step after the failing one is skipped.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Holds one row's three TextViews, bound by ButterKnife against the row view passed to the
     * constructor.
     */
    class ViewHolder {

        @InjectView(R.id.detail_medical_name) public TextView medicalName;
        @InjectView(R.id.detail_medical_quantity) public TextView medicalQuantity;
        @InjectView(R.id.detail_medical_cost) public TextView medicalCost;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }


}
