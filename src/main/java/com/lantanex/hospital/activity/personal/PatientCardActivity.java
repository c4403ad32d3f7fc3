/*
 * Shows the patient cards for the chosen hospital and lets the user pick another hospital, add a
 * card or open one card's details. onCreate binds the views and fills patientCardList with three
 * fixed cards. It hands that same list to an ArrayAdapter whose rows are recycled through
 * PatientCardViewHolder tags. Tapping a row sends the chosen card as a serialized extra to
 * PatientCardDetailActivity. The hospital picker is started for a result, which onActivityResult
 * writes into the hospital name label.
 */
package com.lantanex.hospital.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lantanex.hospital.activity.hospital.AllHospitalActivity;
import com.lantanex.hospital.bean.cloudHospital.CloudHospital;
import com.lantanex.hospital.bean.hospital.Hospital;
import com.lantanex.hospital.bean.patient.PatientCard;

import java.util.ArrayList;
import java.util.List;

public class PatientCardActivity extends Activity {
    @InjectView(R.id.title_bar)
    View titleBar;
    @InjectView(R.id.activity_title)
    TextView title;

    @InjectView(R.id.patient_hospitalname)
    TextView hospitalName;
    @InjectView(R.id.patientcard_listview)
    ListView patientCardListview;

    List<CloudHospital> cityHospitalsList = new ArrayList<CloudHospital>();
    final List<Hospital> hospitalList = new ArrayList<>();

    @OnClick(R.id.backicon)
    public void goBack() {
        this.finish();
    }

    private String hosptialName;

    /**
     * Request code for the hospital picker; onActivityResult compares the returned code against
     * this same field, so both sides always agree (0 here).
     */
    private int handlerCode = 0;

    /**
     * Both the adapter's getView and the item click listener read this list by row position, so a
     * position maps to the same card in both places.
     */
    private List<PatientCard> patientCardList = new ArrayList<>();

    @OnClick(R.id.choose_patient_hospital)
    public void chooseHospital() {
        Intent intent = new Intent(PatientCardActivity.this, AllHospitalActivity.class);
        // The picked hospital is expected back in onActivityResult as a Serializable under the
        // "hospitalInfo" extra.
        intent.putExtra("patientChoose", true);
        startActivityForResult(intent, handlerCode);

    }

    @OnClick(R.id.addPatient_btn)
    public void addPatientCard(){
        Intent intent = new Intent(PatientCardActivity.this, AddPatientCardActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patientcard);
        // Must run after setContentView, because injection looks the annotated views up in the
        // inflated layout; before this call every @InjectView field is null.
        ButterKnife.inject(this);

        title.setText("就诊卡管理");

        hospitalName.setText("江门中心医院");

        // Fill the list with fixed sample cards
        String[] patientNames = {"张伟","李娜","王芳"};
        // The bound 3 matches the length of patientNames; each pass builds one card from the next
        // name plus the same fixed numbers, giving three rows.
        for (int i = 0; i < 3;i++){
            PatientCard patientCard = new PatientCard();
            patientCard.patientName = patientNames[i];
            patientCard.outPatientNum = "A54668646546";
            patientCard.healthNum = "55656546446";
            patientCard.phone = "13800000000";
            patientCard.idCard = "00000019******0000";
            patientCardList.add(patientCard);
        }
        // getView is overridden because a plain ArrayAdapter would only put each card's toString
        // into a single TextView.
        ArrayAdapter<PatientCard> adapter = new ArrayAdapter<PatientCard>(getBaseContext(), R.layout.item_patientcard_listview,patientCardList){
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                PatientCard patientCard = patientCardList.get(position);
                PatientCardViewHolder viewHolder = null;

                // A null convertView means no recycled row is available, so one is inflated and
                // its holder stored as the tag; otherwise the stored holder is reused and no view
                // lookups are repeated.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_patientcard_listview, null);
                    viewHolder = new PatientCardViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder = (PatientCardViewHolder) convertView.getTag();
                }
                // Every label is set on each call, because a recycled row still shows the previous
                // card's text.
                viewHolder.patientName.setText(patientCard.patientName);
                viewHolder.idCard.setText(patientCard.idCard);
                viewHolder.outPatientNum.setText(patientCard.outPatientNum);
                viewHolder.healthNum.setText(patientCard.healthNum);
                return convertView;
            }
        };
        patientCardListview.setAdapter(adapter);
        patientCardListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PatientCardActivity.this, PatientCardDetailActivity.class);
                // PatientCard is Serializable; PatientCardDetailActivity reads the card back under
                // the same "patientCard" key.
                intent.putExtra("patientCard", patientCardList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores replies for other request codes and replies with no data, such as when the
        // picker finishes without setting a result.
        if (data!=null&&requestCode == handlerCode) {
            Hospital hospital = (Hospital) data.getSerializableExtra("hospitalInfo");
            hospitalName.setText(hospital.hospitalName);
        }
    }

    /**
     * Inner class holding one row's four text views, injected from that row's view in the
     * constructor; getView keeps one per row as the view tag.
     */
    class PatientCardViewHolder{
        @InjectView(R.id.patient_name)
        public TextView patientName;
        @InjectView(R.id.patient_idcard)
        public TextView idCard;
        @InjectView(R.id.patient_outPatientnum)
        public TextView outPatientNum;
        @InjectView(R.id.patient_healthnum)
        public TextView healthNum;

        public PatientCardViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
