/*
 * Shows a red-envelope dialog with an amount and, when its claim view is tapped, posts the given
 * id to the server and closes on success. Views are bound from the inflated layout in the
 * constructor, so they are usable right after construction. An optional RedEnvelopeS callback, set
 * through setRedEnvelopeS, is told of a successful claim before the dialog dismisses itself.
 */
package com.dalvalia.motorcycle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopeDialog extends Dialog {
     @BindView(R.id.ivEedEnvelopeClose)
     ImageView ivEedEnvelopeClose;//关闭
     @BindView(R.id.tvDoEndFunDesc2)
     TextView tvDoEndFunDesc2;//描述
     @BindView(R.id.tvDoEndFun2)
     TextView tvDoEndFun2;//金额
     @BindView(R.id.tvRedFunDesc1)
     TextView tvRedFunDesc1;//下次做题红包金额可达
     @BindView(R.id.ivRedFun)
     TextView ivRedFun;//点击领取

    private Context context;
    private RedEnvelopeS redEnvelopeS;

    /**
     * id is only used when claiming and count is only shown as text; the dialog2 style is passed
     * to the base dialog.
     */
    public RedEnvelopeDialog(@NonNull Context context,int id,int count) {
        super(context, R.style.dialog2);
        this.context=context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_red_envelope, null);
        // Binding has to come before the setText and listener calls below, which would otherwise
        // hit null fields.
        ButterKnife.bind(this,contentView);
        setContentView(contentView);

        setCancelable(true);

        tvDoEndFun2.setText(String.valueOf(count));

        ivEedEnvelopeClose.setOnClickListener(view -> {dismiss();});
        ivRedFun.setOnClickListener(view -> {getRedEnvelope(id);});
    }

    /**
     * Builds a JSON body holding just the id and posts it; on an error or a status other than 1
     * nothing changes, so the dialog stays open and the claim view can be tapped again.
     */
    private void getRedEnvelope(int id){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.post(context, URL.LINGQUDISCIUNT,jsonObject, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Only a status of 1 from JsonUtils counts as success; the callback runs first,
                // then the dialog is dismissed.
                if(JsonUtils.getStatus(response)==1){
                    if(redEnvelopeS!=null){
                        redEnvelopeS.success();
                    }
                    RedEnvelopeDialog.this.dismiss();
                }
            }
        },this);
    }

    public void setRedEnvelopeS(RedEnvelopeS redEnvelopeS){
        this.redEnvelopeS=redEnvelopeS;
    }

    public interface RedEnvelopeS{
        void success();
    }
}
