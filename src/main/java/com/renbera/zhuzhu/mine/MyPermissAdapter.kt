/*
 * Lists permission rows for a RecyclerView. Each MypermissBean gives a name and a granted flag,
 * and onBindViewHolder shows a granted or not-granted label in teal or red. A tap on any row hands
 * that bean to the onItemClick callback supplied by the caller.
 */
package com.renbera.zhuzhu.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.mine.bean.MypermissBean

/**
 * The list is kept as the same reference and is not observed, so a caller that changes it must set
 * or notify an adapter before the rows show the change.
 */
class MyPermissAdapter(
    private val list: List<MypermissBean>,
    private val onItemClick: (MypermissBean) -> Unit
) : RecyclerView.Adapter<MyPermissAdapter.FileViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_permiss, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val permission = list[position]
        holder.name.text = permission.name
        // Both branches set the text and the colour, so a recycled holder never keeps the previous
        // row's label or tint.
        if (permission.isStatus) {
            holder.status.text = "已授权"
            holder.status.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.teal_200
                )
            )
        } else {
            holder.status.text = "未授权"
            holder.status.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.red
                )
            )
        }
        holder.itemView.setOnClickListener {
            onItemClick(permission)
        }
    }

    override fun getItemCount(): Int = list.size

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val status: TextView = view.findViewById(R.id.tv_status)
    }

}
